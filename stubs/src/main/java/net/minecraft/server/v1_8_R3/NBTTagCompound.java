// Part of the stand-in server: a tag compound of strings and booleans.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public final class NBTTagCompound {

    final Map<String, Object> map = new HashMap<>();

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    public String getString(String key) {
        Object value = map.get(key);
        // A setBoolean value reads back as "true" or "false" here; the real compound returns an
        // empty string for it.
        return value == null ? "" : value.toString();
    }

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        map.put(key, value);
    }

    public void remove(String key) {
        map.remove(key);
    }
}
