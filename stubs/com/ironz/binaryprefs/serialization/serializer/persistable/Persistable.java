// Stand-in for binaryprefs (com.github.yandextaxitech:binaryprefs, not served here): preferences whose
// values are Persistable objects, each kept in its own file under the app's files folder.
package com.ironz.binaryprefs.serialization.serializer.persistable;

import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

/**
 * An object that writes its fields out and reads them back in the same order.
 */
public interface Persistable {
    void writeExternal(DataOutput out);

    void readExternal(DataInput in);

    Persistable deepClone();
}
