/*
 * Splits an incoming list into groups by an integer type, sorts each group with a per-type
 * comparator, joins the groups back into one list and passes it to the downstream binder.
 * Subclasses supply the type order, each element's type and the comparators; comparators are
 * created lazily and cached across bind calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 输入 list - 分拣 group- 对每个 group 排序 - 接合 list - 调用下游 bind(list)
 */

public abstract class GroupSortBinder<T> implements ListBinder<T> {

  private final ListBinder<T> down;

  /**
   * Rebuilt on every bind; its insertion order is the order in which types were first met.
   */
  protected LinkedHashMap<Integer, List<T>> listByTypes = new LinkedHashMap<>();
  protected HashMap<Integer, Comparator<T>> comparators = new HashMap<>();

  public GroupSortBinder(ListBinder<T> down) {
    this.down = down;
  }

  private int getTypeCount() {
    int[] typeOrder = getTypeOrder();
    return typeOrder == null ? 0 : typeOrder.length;
  }

  /**
   * 若提供了多个类型，按类型分类，每个类型独立一个 list 保存元素
   */
  private void groupByType(List<T> list) {
    listByTypes.clear();
    if (list == null) return;
    final int count = getTypeCount();
    // With fewer than two declared types, all elements form a single group.
    if(count <= 1) {
      if (!list.isEmpty()) {
        // With exactly one declared type that type is the key, whatever getGroupType would return;
        // with none, the first element's type is used.
        int key = count == 1 ? getTypeOrder()[0] : getGroupType(list.get(0));
        listByTypes.put(key, new ArrayList<T>(list));
      }
      return;
    }
    for (T element : list) {
      int key = getGroupType(element);
      List<T> listOfType = listByTypes.get(key);
      if (listOfType == null) {
        listOfType = new ArrayList<T>();
        listByTypes.put(key, listOfType);
      }
      listOfType.add(element);
    }
  }

  /**
   * 分组个数
   */
  private int getGroupTypeCount() {
    return listByTypes.size();
  }

  private void sortGroup(int type, List<T> list) {
    Comparator<T> comparator = getComparator(type);
    if (comparator == null) return;
    Collections.sort(list, comparator);
  }

  /**
   * A null from createComparator is stored but looks the same as a missing entry, so it is asked
   * for again on the next bind and that group stays in input order.
   */
  private Comparator<T> getComparator(int type) {
    Comparator comparator = comparators.get(type);
    if (comparator == null) {
      comparator = createComparator(type);
      comparators.put(type, comparator);
    }
    return comparator;
  }

  /**
   * 返回类型顺序，之后的逻辑会根据这里提供的顺序对多个classifier分类进行append
   * 
   * @return null means no type set
   */
  protected abstract int[] getTypeOrder();

  @Override
  public void bind(List<T> list) {
    // Groups are always fresh lists, so sorting never reorders the caller's list.
    groupByType(list);
    getGroupTypeCount();

    // sort each group
    for (Map.Entry<Integer, List<T>> entry : listByTypes.entrySet()) {
      sortGroup(entry.getKey(), entry.getValue());
    }

    // append
    ArrayList<T> entries = new ArrayList<>();

    int[] typeOrder = getTypeOrder();
    if(typeOrder == null) {
      for(List<T> listOfType : listByTypes.values()) {
        if(listOfType == null)continue;
        entries.addAll(listOfType);
      }
    }else {
      // Example: type order {2,1} and groups met as 1,3,2 put keys 2,1 first; re-putting 1 and 2
      // keeps their place and only 3 is appended, so the output is group 2, then 1, then 3.
      // Declared types with no elements stay null and are skipped.
      LinkedHashMap<Integer,List<T>> listByTypeOrders = new LinkedHashMap<Integer, List<T>>();
      for(int i = 0 ; i < typeOrder.length ; i++) {
        listByTypeOrders.put(typeOrder[i], null);
      }
      for(Map.Entry<Integer, List<T>> entry : this.listByTypes.entrySet()) {
        listByTypeOrders.put(entry.getKey(), entry.getValue());
      }
      for(List<T> listOfType : listByTypeOrders.values()) {
        if(listOfType == null)continue;
        entries.addAll(listOfType);
      }
    }

    down.bind(entries);
  }

  /**
   * 获取 T 所属节点类型，如果只有一种节点只返回一种，或无需分类允许返回任意值
   */
  protected abstract int getGroupType(T value);

  /**
   * 创建该类型节点的比较器实现
   */
  protected abstract Comparator<T> createComparator(int type);
}
