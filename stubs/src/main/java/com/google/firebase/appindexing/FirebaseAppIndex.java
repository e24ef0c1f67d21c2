// Stand-in for Firebase App Indexing (com.google.firebase.appindexing), which no registry serves.
// Written from this project's callers; not the vendor's code. It indexes nothing.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();

    private FirebaseAppIndex() {
    }

    public static FirebaseAppIndex getInstance() {
        return INSTANCE;
    }

    /** Answers with an already completed task. */
    public Task<Void> update(Indexable... indexables) {
        return Tasks.forResult(null);
    }
}
