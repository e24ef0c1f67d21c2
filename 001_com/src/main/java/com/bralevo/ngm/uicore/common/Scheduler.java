package com.bralevo.ngm.uicore.common;

import com.bralevo.ngm.uicore.project.Project;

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

    /** Runs the action after the given milliseconds. */
    public Task schedule(int after, Action action) {
        final Task task = new Task(action);
        Project.runAfter(after, new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
        return task;
    }
}
