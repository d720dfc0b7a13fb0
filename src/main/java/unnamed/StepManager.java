/*
 * Tracks the activities of a multi-step flow in an ordered list, plus a step-state object created
 * by reflection from the class passed in. pushActivity inserts by step number, popActivity removes
 * by identity, finishFrom finishes and drops every activity from a step onward, and clear finishes
 * all of them and resets the step state. defaultManager marks its ContactSelection as finishing
 * before clearing.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

public class StepManager<T extends StepManager.Clearable> {
    public static StepManager<ContactSelection> defaultManager = new StepManager<ContactSelection>(ContactSelection.class) {
        @Override
        public void clear() {
            currentStep.isFinishing = true;
            super.clear();
        }
    };
    public T currentStep;
    private ArrayList<Activity> activityStack = new ArrayList();

    public interface Clearable {
        void clear();
    }

    StepManager(Class<T> targetClass) {
        try {
            // Needs an accessible no-argument constructor. On failure currentStep stays null, and
            // clear would then throw.
            this.currentStep = targetClass.newInstance();
        } catch (Exception e) {
            Logger3.log("CloudDiskStepManager", "<init> targetClass=", targetClass, " err:", e);
        }
    }

    public void pushActivity(int stepNumber, Activity ac) {
        Logger3.log("CloudDiskStepManager", "push step=", Integer.valueOf(stepNumber), " activity=", ac);
        // A step past the end is appended; otherwise the activity is inserted at that index and
        // later ones shift. For size 2 and step 5, it lands at index 2.
        if (stepNumber > this.activityStack.size()) {
            this.activityStack.add(ac);
        } else {
            this.activityStack.add(stepNumber, ac);
        }
    }

    public void popActivity(int stepNumber, Activity ac) {
        Logger3.log("CloudDiskStepManager", "pop step=", Integer.valueOf(stepNumber), " activity=", ac);
        this.activityStack.remove(ac);
    }

    public void clear() {
        finishFrom(0);
        this.currentStep.clear();
    }

    public void finishFrom(int stepNumber) {
        // Activities are collected first and removed together, so the index loop never sees the
        // list shrink.
        ArrayList<Activity> removeList = new ArrayList();
        int i = stepNumber;
        while (i < this.activityStack.size()) {
            Activity ac = this.activityStack.get(i);
            Logger3.log("CloudDiskStepManager", "pop step=", Integer.valueOf(i), " activity=", ac);
            ac.finish();
            removeList.add(ac);
            i++;
        }
        this.activityStack.removeAll(removeList);
    }
}
