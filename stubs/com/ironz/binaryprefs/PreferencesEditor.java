// Stand-in for binaryprefs (com.github.yandextaxitech:binaryprefs, not served here): preferences whose
// values are Persistable objects, each kept in its own file under the app's files folder.
package com.ironz.binaryprefs;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;

public interface PreferencesEditor {
    PreferencesEditor putPersistable(String key, Persistable value);

    /**
     * Writes the values put since edit(); false when a write failed.
     */
    boolean commit();
}
