// Stand-in for binaryprefs (com.github.yandextaxitech:binaryprefs, not served here): preferences whose
// values are Persistable objects, each kept in its own file under the app's files folder.
package com.ironz.binaryprefs.serialization.serializer.persistable.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * DataInput and DataOutput over Java's data streams; a null string is written as a flag.
 */
public final class StreamDataIo {

    private StreamDataIo() {
    }

    public static DataOutput output(DataOutputStream stream) {
        return new DataOutput() {
            @Override
            public void writeBoolean(boolean value) {
                run(() -> stream.writeBoolean(value));
            }

            @Override
            public void writeInt(int value) {
                run(() -> stream.writeInt(value));
            }

            @Override
            public void writeLong(long value) {
                run(() -> stream.writeLong(value));
            }

            @Override
            public void writeFloat(float value) {
                run(() -> stream.writeFloat(value));
            }

            @Override
            public void writeString(String value) {
                run(() -> {
                    stream.writeBoolean(value != null);
                    if (value != null) stream.writeUTF(value);
                });
            }
        };
    }

    public static DataInput input(DataInputStream stream) {
        return new DataInput() {
            @Override
            public boolean readBoolean() {
                return get(stream::readBoolean);
            }

            @Override
            public int readInt() {
                return get(stream::readInt);
            }

            @Override
            public long readLong() {
                return get(stream::readLong);
            }

            @Override
            public float readFloat() {
                return get(stream::readFloat);
            }

            @Override
            public String readString() {
                return get(() -> stream.readBoolean() ? stream.readUTF() : null);
            }
        };
    }

    private interface Write {
        void run() throws IOException;
    }

    private interface Read<T> {
        T get() throws IOException;
    }

    private static void run(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <T> T get(Read<T> read) {
        try {
            return read.get();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
