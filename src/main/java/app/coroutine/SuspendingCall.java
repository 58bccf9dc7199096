/*
 * Continuation state for a suspending call on an AdHelper: on resume it stores the result, marks
 * the label and re-enters the owner's execute with this object.
 */
package app.coroutine;

import ads.AdHelper;

import coroutines.SuspendStep;

import stack.Frame;

public final class SuspendingCall extends SuspendStep {
    public Frame[] savedFrames;
    public Frame[] stackFrames;
    public final AdHelper owner;
    public AdHelper delegate;
    public int label;
    public Object result;
    public String tag;

    public SuspendingCall(AdHelper owner, SuspendStep completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label and keeps its other bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
