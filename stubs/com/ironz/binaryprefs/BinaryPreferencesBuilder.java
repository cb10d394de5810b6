// Stand-in for binaryprefs (com.github.yandextaxitech:binaryprefs, not served here): preferences whose
// values are Persistable objects, each kept in its own file under the app's files folder.
package com.ironz.binaryprefs;

import android.content.Context;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.StreamDataIo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BinaryPreferencesBuilder {

    private final Context context;
    /**
     * The name is fixed at "default" in this stub, unlike the library's builder, which takes a
     * name(...) call to keep a separate set of preferences and uses "default" only when no name is
     * given.
     */
    private final String name = "default";
    private final Map<String, Class<? extends Persistable>> persistables = new HashMap<>();

    public BinaryPreferencesBuilder(Context context) {
        this.context = context;
    }

    /**
     * The class whose new instance reads the value stored under the key.
     */
    public BinaryPreferencesBuilder registerPersistable(String key, Class<? extends Persistable> type) {
        persistables.put(key, type);
        return this;
    }

    public Preferences build() {
        File dir = new File(new File(context.getFilesDir(), "binaryprefs"), name);
        return new FilePreferences(dir, new HashMap<>(persistables));
    }

    private static final class FilePreferences implements Preferences {
        private final File dir;
        private final Map<String, Class<? extends Persistable>> persistables;

        FilePreferences(File dir, Map<String, Class<? extends Persistable>> persistables) {
            this.dir = dir;
            this.persistables = persistables;
        }

        private File file(String key) {
            return new File(dir, key);
        }

        @Override
        public PreferencesEditor edit() {
            Map<String, Persistable> pending = new LinkedHashMap<>();
            return new PreferencesEditor() {
                @Override
                public PreferencesEditor putPersistable(String key, Persistable value) {
                    pending.put(key, value);
                    return this;
                }

                @Override
                public boolean commit() {
                    if (!dir.isDirectory() && !dir.mkdirs()) return false;
                    for (Map.Entry<String, Persistable> entry : pending.entrySet()) {
                        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file(entry.getKey()))))) {
                            entry.getValue().writeExternal(StreamDataIo.output(out));
                        } catch (IOException | RuntimeException e) {
                            return false;
                        }
                    }
                    return true;
                }
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends Persistable> T getPersistable(String key, T defValue) {
            File file = file(key);
            Class<? extends Persistable> type = persistables.get(key);
            if (!file.isFile() || type == null) return defValue;
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                Persistable value = type.getDeclaredConstructor().newInstance();
                value.readExternal(StreamDataIo.input(in));
                return (T) value;
            } catch (Exception e) {
                return defValue;
            }
        }
    }
}
