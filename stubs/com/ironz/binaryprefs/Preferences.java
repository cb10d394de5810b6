// Stand-in for binaryprefs (com.github.yandextaxitech:binaryprefs, not served here): preferences whose
// values are Persistable objects, each kept in its own file under the app's files folder.
package com.ironz.binaryprefs;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;

public interface Preferences {
    PreferencesEditor edit();

    /**
     * The stored value, or defValue when the key holds none.
     */
    <T extends Persistable> T getPersistable(String key, T defValue);
}
