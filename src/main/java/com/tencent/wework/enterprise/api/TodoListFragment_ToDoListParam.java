package com.tencent.wework.enterprise.api;

/** The to-do list as a tab of the calendar screen: the list's parameter and the tab that shows it. */
public class TodoListFragment_ToDoListParam extends ToDoListParam {

    /**
     * Which tab of the calendar screen shows the list. Like source, it is fixed at construction.
     */
    public final int tab;

    public TodoListFragment_ToDoListParam(int source, int tab) {
        super(source);
        this.tab = tab;
    }
}
