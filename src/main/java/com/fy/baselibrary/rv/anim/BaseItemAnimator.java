/*
 * RecyclerView's animate* calls only record work. Each one ends any animation already on its
 * holder, sets the start state (an inverse translation for moves and new change holders,
 * addAnimationInit for adds) and queues an entry. runPendingAnimations starts everything with
 * delays: removals first, moves and changes after the remove duration, and additions after both.
 * start tracks each running holder and reports dispatchAnimationsFinished when the last one ends.
 * endAnimation and endAnimations move queued work to its end state and dispatch its finish, so
 * RecyclerView's counts stay balanced. Subclasses supply the effects through the abstract hooks,
 * which add properties to an animator already holding the duration and, for moves and changes, the
 * translation.
 */
package com.fy.baselibrary.rv.anim;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator that queues remove/move/change/add animations like the default animator and
 * lets subclasses define the remove, add and change effects; moves are translations.
 * Order when run: removals, then moves and changes, then additions.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * The remove end hook must reset whatever the effect changed, because the view may be reused.
     * It also runs when a queued removal is ended before it starts.
     */
    public abstract void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void removeAnimationEnd(RecyclerView.ViewHolder holder);

    /**
     * Puts the view into the effect's start state, for example hidden, before it is queued. The
     * add animation should reach the end state, and addAnimationCancel restores the view after a
     * cancel or an early end.
     */
    public abstract void addAnimationInit(RecyclerView.ViewHolder holder);

    public abstract void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void addAnimationCancel(RecyclerView.ViewHolder holder);

    /**
     * The old holder animates out toward the new position and the new holder animates in; each end
     * hook resets its view after completion or an early end.
     */
    public abstract void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void oldChangeAnimationEnd(RecyclerView.ViewHolder holder);

    public abstract void newChangeAnimationInit(RecyclerView.ViewHolder holder);

    public abstract void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void newChangeAnimationEnd(RecyclerView.ViewHolder holder);

    /**
     * dx and dy are the distance still to travel; the view starts offset by -dx, -dy.
     */
    private static class Move {
        RecyclerView.ViewHolder holder;
        int dx, dy;

        Move(RecyclerView.ViewHolder holder, int dx, int dy) {
            this.holder = holder;
            this.dx = dx;
            this.dy = dy;
        }
    }

    /**
     * A holder field is set to null when its half ends early, and the entry is dropped once both
     * are null.
     */
    private static class Change {
        RecyclerView.ViewHolder oldHolder, newHolder;
        int dx, dy;
    }

    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<Move> pendingMoves = new ArrayList<>();
    private final List<Change> pendingChanges = new ArrayList<>();
    /**
     * Holders whose animation has started; entries leave in onAnimationEnd, and isRunning counts
     * them.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first removes the holder from every pending list, so it is not queued twice.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        addAnimationInit(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds the current translation so an interrupted move starts where the view is drawn. For
        // example, fromY 100 with translationY -30 gives 70; with toY 200, dy is 130, and the view
        // is set to -130, so it appears at 70 and slides to 200.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int dx = toX - fromX, dy = toY - fromY;
        // Returning false tells RecyclerView that no later runPendingAnimations is needed for this
        // holder.
        if (dx == 0 && dy == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(-dx);
        view.setTranslationY(-dy);
        pendingMoves.add(new Move(holder, dx, dy));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // When the same holder changes in place, the change is handled as a plain move.
        if (oldHolder == newHolder) return animateMove(oldHolder, fromX, fromY, toX, toY);
        float tx = oldHolder.itemView.getTranslationX(), ty = oldHolder.itemView.getTranslationY();
        endAnimation(oldHolder);
        Change c = new Change();
        c.oldHolder = oldHolder;
        c.newHolder = newHolder;
        c.dx = (int) (toX - fromX - tx);
        c.dy = (int) (toY - fromY - ty);
        // endAnimation may have zeroed the translation, so it is restored to keep the old view
        // from jumping.
        oldHolder.itemView.setTranslationX(tx);
        oldHolder.itemView.setTranslationY(ty);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view starts at the old view's spot and slides to its layout position.
            newHolder.itemView.setTranslationX(-c.dx);
            newHolder.itemView.setTranslationY(-c.dy);
            newChangeAnimationInit(newHolder);
        }
        pendingChanges.add(c);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // For example, with a remove duration of 120 and move and change durations of 250, moves
        // and changes start at 120 and additions at 370; without moves or changes, additions
        // follow removals directly.
        long removeDelay = pendingRemovals.isEmpty() ? 0 : getRemoveDuration();
        long addDelay = removeDelay + (pendingMoves.isEmpty() && pendingChanges.isEmpty() ? 0
                : Math.max(getMoveDuration(), getChangeDuration()));
        for (RecyclerView.ViewHolder h : pendingRemovals) {
            ViewPropertyAnimatorCompat a = ViewCompat.animate(h.itemView).setDuration(getRemoveDuration());
            setRemoveAnimation(h, a);
            start(h, a, () -> dispatchRemoveStarting(h), () -> {
                removeAnimationEnd(h);
                dispatchRemoveFinished(h);
            }, null);
        }
        for (Move m : pendingMoves) {
            ViewPropertyAnimatorCompat a = ViewCompat.animate(m.holder.itemView).translationX(0).translationY(0)
                    .setDuration(getMoveDuration()).setStartDelay(removeDelay);
            // On cancel the translation is zeroed; onAnimationEnd still follows a cancel, so the
            // finish is dispatched either way.
            start(m.holder, a, () -> dispatchMoveStarting(m.holder), () -> dispatchMoveFinished(m.holder), () -> {
                m.holder.itemView.setTranslationX(0);
                m.holder.itemView.setTranslationY(0);
            });
        }
        for (Change c : pendingChanges) {
            RecyclerView.ViewHolder o = c.oldHolder, n = c.newHolder;
            if (o != null) {
                // The old view slides toward the new position while the subclass effect plays.
                ViewPropertyAnimatorCompat a = ViewCompat.animate(o.itemView).translationX(c.dx).translationY(c.dy)
                        .setDuration(getChangeDuration()).setStartDelay(removeDelay);
                setOldChangeAnimation(o, a);
                start(o, a, () -> dispatchChangeStarting(o, true), () -> {
                    o.itemView.setTranslationX(0);
                    o.itemView.setTranslationY(0);
                    oldChangeAnimationEnd(o);
                    dispatchChangeFinished(o, true);
                }, null);
            }
            if (n != null) {
                ViewPropertyAnimatorCompat b = ViewCompat.animate(n.itemView).translationX(0).translationY(0)
                        .setDuration(getChangeDuration()).setStartDelay(removeDelay);
                setNewChangeAnimation(n, b);
                start(n, b, () -> dispatchChangeStarting(n, false), () -> {
                    n.itemView.setTranslationX(0);
                    n.itemView.setTranslationY(0);
                    newChangeAnimationEnd(n);
                    dispatchChangeFinished(n, false);
                }, null);
            }
        }
        for (RecyclerView.ViewHolder h : pendingAdditions) {
            ViewPropertyAnimatorCompat a = ViewCompat.animate(h.itemView).setDuration(getAddDuration()).setStartDelay(addDelay);
            setAddAnimation(h, a);
            start(h, a, () -> dispatchAddStarting(h), () -> dispatchAddFinished(h), () -> addAnimationCancel(h));
        }
        // Cleared only after everything has started; each lambda has already captured its holder.
        pendingRemovals.clear();
        pendingMoves.clear();
        pendingChanges.clear();
        pendingAdditions.clear();
    }

    private void start(RecyclerView.ViewHolder h, ViewPropertyAnimatorCompat a, Runnable onStart, Runnable onEnd, Runnable onCancel) {
        running.add(h);
        a.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(@NonNull View view) {
                onStart.run();
            }

            @Override
            public void onAnimationCancel(@NonNull View view) {
                if (onCancel != null) onCancel.run();
            }

            @Override
            public void onAnimationEnd(@NonNull View view) {
                // Clearing the listener keeps it from firing for later animations on the same
                // view's animator.
                a.setListener(null);
                onEnd.run();
                running.remove(h);
                // The end of the last running animation reports that all animations are finished.
                if (!isRunning()) dispatchAnimationsFinished();
            }
        }).start();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        // Cancelling a running animation triggers its onAnimationEnd, which runs its end hooks and
        // removes it from running.
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemovals.remove(holder)) {
            removeAnimationEnd(holder);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            addAnimationCancel(holder);
            dispatchAddFinished(holder);
        }
        // Iterates backwards so removing by index skips no entry.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                pendingMoves.remove(i);
                dispatchMoveFinished(holder);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            Change c = pendingChanges.get(i);
            if (c.oldHolder == holder || c.newHolder == holder) {
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                // The half that ended selects the hook and the old/new flag passed to
                // dispatchChangeFinished.
                boolean old = c.oldHolder == holder;
                if (old) {
                    oldChangeAnimationEnd(holder);
                    c.oldHolder = null;
                } else {
                    newChangeAnimationEnd(holder);
                    c.newHolder = null;
                }
                dispatchChangeFinished(holder, old);
                // The entry stays while its other half is still pending.
                if (c.oldHolder == null && c.newHolder == null) pendingChanges.remove(i);
            }
        }
        if (!isRunning()) dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !running.isEmpty();
    }

    @Override
    public void endAnimations() {
        // Iterates over copies because endAnimation removes entries from these lists.
        for (RecyclerView.ViewHolder h : new ArrayList<>(pendingRemovals)) endAnimation(h);
        for (RecyclerView.ViewHolder h : new ArrayList<>(pendingAdditions)) endAnimation(h);
        for (Move m : new ArrayList<>(pendingMoves)) endAnimation(m.holder);
        for (Change c : new ArrayList<>(pendingChanges)) {
            if (c.oldHolder != null) endAnimation(c.oldHolder);
            if (c.newHolder != null) endAnimation(c.newHolder);
        }
        // Cancelled animations leave running through onAnimationEnd; running is cleared anyway,
        // and the finish is reported unconditionally.
        for (RecyclerView.ViewHolder h : new ArrayList<>(running)) ViewCompat.animate(h.itemView).cancel();
        running.clear();
        dispatchAnimationsFinished();
    }
}
