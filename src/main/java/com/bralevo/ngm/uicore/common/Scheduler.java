package com.bralevo.ngm.uicore.common;

import com.bralevo.ngm.uicore.project.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs actions after a delay on the project's timer; a scheduled task can be cancelled (the action
 * is told, so it can undo what it started).
 */
public class Scheduler {

    /** What a task does when it runs or is cancelled. */
    public interface Action {
        void run(Task owner);

        void cancel(Task owner);
    }

    /** A scheduled action. */
    public static class Task {
        private final Action action;
        private boolean done;
        private boolean cancelled;

        Task(Action action) {
            this.action = action;
        }

        void run() {
            if (!cancelled && !done) {
                done = true;
                action.run(this);
            }
        }

        /** Cancels the task; the action is told whether or not it has run. */
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                action.cancel(this);
            }
        }

        public boolean isDone() {
            return done;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    private final List<Task> pending = new ArrayList<>();
    private final List<Task> due = new ArrayList<>();
    private boolean paused;

    /** Runs the action after the given milliseconds (held back while the scheduler is paused). */
    public Task schedule(int after, Action action) {
        final Task task = new Task(action);
        pending.add(task);
        Project.runAfter(after, new Runnable() {
            @Override
            public void run() {
                if (pending.remove(task)) {
                    if (paused) {
                        due.add(task);
                    } else {
                        task.run();
                    }
                }
            }
        });
        return task;
    }

    /** Holds back the tasks that come due until {@link #resume()}. */
    public void pause() {
        paused = true;
    }

    /** Runs the tasks that came due while paused. */
    public void resume() {
        paused = false;
        List<Task> run = new ArrayList<>(due);
        due.clear();
        for (Task t : run) {
            t.run();
        }
    }

    /** Cancels every task not yet run. */
    public void stop() {
        List<Task> all = new ArrayList<>(pending);
        all.addAll(due);
        pending.clear();
        due.clear();
        for (Task t : all) {
            t.cancel();
        }
    }
}
