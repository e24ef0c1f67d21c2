/*
 * Runs queued loader tasks one after another. startLoading kicks off runNextTask, which removes
 * the head task and starts it with runNextTask as its continuation, so the chain advances only
 * when each task calls back. The two flags are shared between the control methods and that
 * continuation.
 */
package com.bralevo.ngm.uicore.project.loader;

import com.bralevo.ngm.uicore.project.loader.tasks.LoaderTask;
import com.bralevo.utils.collections.IdentityArrayList;

import java.util.List;

public class ChainLoader {

    private List<LoaderTask> tasks = new IdentityArrayList<>();

    private boolean loadingInProgress = false;

    private boolean stopRequested = false;
    
    public boolean isLoading(){
    	return loadingInProgress;
    }

    public void startLoading(){
        loadingInProgress = true;
        stopRequested = false;
        runNextTask.run();
    }
    
    public <T extends LoaderTask> T addTask(T task){
        tasks.add(task);
        return task;
    }
    
    public <T extends LoaderTask> T addTask(int idx, T task){
    	tasks.add(idx, task);
    	return task;
    }

    /**
     * A stop takes effect only at the next continuation call: the running task is not interrupted
     * and the remaining queue is left in place.
     */
    public void stopLoading(){
        stopRequested = true;
    }
    
    public void reset(){
    	stopRequested = false;
        loadingInProgress = false;
        // Only still-queued tasks are cancelled here, because a started task has already been
        // removed from the list.
        for (LoaderTask task : tasks) {
            task.cancel();
        }
        tasks.clear();
    }
    
    private Runnable runNextTask = new Runnable() {
        @Override
        public void run() {
            if(stopRequested) {
                stopRequested = false;
                loadingInProgress = false;
            } else if(!tasks.isEmpty()){
                // Removing before starting means a task that calls back synchronously advances the
                // chain to the next task instead of restarting itself.
                tasks.remove(0).start(runNextTask, ChainLoader.this);
            } else {
                loadingInProgress = false;
            }
        }
    };

}
