package com.tencent.toybrick.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.toybrick.brick.VerticalToyBrick;

import unnamed.Brick;
import unnamed.BrickAdapter;
import unnamed.BrickContainer;

/**
 * Stand-in for the row library's screen: a list of the bricks added to it, on the container's background. A brick
 * shows once it is made visible; each update of a brick diffs the list again.
 */
public class BaseToyUI extends Activity {

    /** What changed in a brick. */
    public enum Type {
        INSERT, REMOVE, UPDATE
    }

    protected BrickContainer container;
    protected BrickAdapter adapter;
    protected RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new BrickContainer(this);
        adapter = new BrickAdapter(container.getState());
        listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        listView.setBackground(container.getState().background);
        setContentView(listView);
    }

    /** Adds the brick to the screen and shows it. */
    public void addBrick(VerticalToyBrick brick) {
        brick.attach(this);
        container.getState().bricks.add(brick);
        brick.setVisible(true);
    }

    public void updateBrick(Brick brick, Type type) {
        adapter.diff();
    }
}
