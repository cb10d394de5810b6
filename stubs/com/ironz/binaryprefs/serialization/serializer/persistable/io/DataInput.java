// Stand-in for binaryprefs (com.github.yandextaxitech:binaryprefs, not served here): preferences whose
// values are Persistable objects, each kept in its own file under the app's files folder.
package com.ironz.binaryprefs.serialization.serializer.persistable.io;

public interface DataInput {
    boolean readBoolean();

    int readInt();

    long readLong();

    float readFloat();

    String readString();
}
