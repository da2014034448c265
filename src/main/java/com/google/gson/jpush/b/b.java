/*
 * Converts a reader's pending state code. An h reader is handed to its own o(), and any other
 * reader has its field i remapped from 12, 13 or 14 to 8, 9 or 10. Codes outside those three raise
 * an IllegalStateException whose message joins the z strings with reader state.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.reflect.h;
import com.google.gson.jpush.internal.u_2;

final class b extends u_2 {

    private static final String[] z = {decode(""), decode(""), decode(""), decode("")};

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        int index = 0;
        do {
            chars[index] = (char) (keyAt(index) ^ chars[index]);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Key values cycle with period five; for example, index 7 gives 7 % 5 = 2 and key 97.
     */
    private static int keyAt(int index) {
        switch (index % 5) {
            case 0:
                return 110;
            case 1:
                return 83;
            case 2:
                return 97;
            case 3:
                return 76;
            default:
                return 115;
        }
    }

    @Override
    public final void a(a reader) {
        if (reader instanceof h) {
            ((h) reader).o();
        } else {
            int i = reader.i;
            // A zero i is replaced by the value a.access$6600(reader) returns, before the switch
            // reads it.
            if (i == 0) {
                i = a.access$6600(reader);
            }
            switch (i) {
                case 12:
                    reader.i = 8;
                    break;
                case 13:
                    reader.i = 9;
                    break;
                case 14:
                    reader.i = 10;
                    break;
                default:
                    throw new IllegalStateException(z[2] + reader.f() + z[1] + a.access$6700(reader) + z[0] + reader.u() + z[3] + reader.q());
            }
        }
    }
}
