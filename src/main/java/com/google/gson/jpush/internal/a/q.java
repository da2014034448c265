/*
 * Builds reflective object adapters: for a type token it gets a constructor from a_3 and pairs it
 * with a map of bound fields, one r per name. The map comes from walking the class and each
 * superclass up to Object. It keeps fields the excluder c admits in at least one direction and
 * names them through b_3 or the c annotation. access$5000 resolves a field's adapter, preferring
 * the b annotation. A name claimed twice in one hierarchy stops the build with an exception.
 */
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q implements com.google.gson.jpush.am {
    private static final String z = decode("");
    final com.google.gson.jpush.internal.f a_3;
    private final com.google.gson.jpush.j b_3;
    private final com.google.gson.jpush.internal.s c;

    // The string is stored XOR-masked with a repeating five-value key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        int index = 0;
        do {
            chars[index] = (char) (keyAt(index) ^ chars[index]);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private static int keyAt(int index) {
        switch (index % 5) {
            case 0:
                return 23;
            case 1:
                return 10;
            case 2:
                return 127;
            case 3:
                return 40;
            default:
                return 86;
        }
    }

    public q(com.google.gson.jpush.internal.f constructors, com.google.gson.jpush.j fieldNaming, com.google.gson.jpush.internal.s excluder) {
        this.a_3 = constructors;
        this.b_3 = fieldNaming;
        this.c = excluder;
    }

    // An adapter from the field's annotation wins when it yields one.
    static com.google.gson.jpush.al access$5000(q factory, com.google.gson.jpush.k context, Field field,
            com.google.gson.jpush.a.a fieldType) {
        com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
        com.google.gson.jpush.al adapter;
        if (annotation != null) {
            adapter = g.a(factory.a_3, context, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        // Reached when there is no b annotation or when g.a returns null; the context then
        // supplies the adapter for the field type.
        return context.a(fieldType);
    }

    private List<String> a(Field field) {
        com.google.gson.jpush.j fieldNaming = this.b_3;
        com.google.gson.jpush.annotations.c annotation = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
        LinkedList<String> names = new LinkedList<>();
        // Without a c annotation the single name comes from b_3; with one, its a() comes first and
        // then every b() alternate, in order.
        if (annotation == null) {
            names.add(fieldNaming.a(field));
        } else {
            names.add(annotation.a());
            String[] alternates = annotation.b();
            for (String name : alternates) {
                names.add(name);
            }
        }
        return names;
    }

    private Map<String, t> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a<?> typeToken, Class<?> raw) {
        LinkedHashMap<String, t> boundFields = new LinkedHashMap<String, t>();
        // Interfaces yield an empty map without any field scan.
        if (raw.isInterface()) {
            return boundFields;
        }
        // Captured before the walk, so the duplicate-name message names the type the caller asked
        // for, not a superclass.
        Type declaredType = typeToken.b();
        // Each pass handles one class; the end of the body moves typeToken to the resolved
        // superclass, and the update reads that token's raw class, stopping at Object.
        for (Class<?> current = raw; current != Object.class; current = typeToken.a()) {
            for (Field field : current.getDeclaredFields()) {
                boolean includedTrue = a(field, true);
                boolean includedFalse = a(field, false);
                // A field is kept if it is admitted for either direction; both flags go into r.
                if (includedTrue || includedFalse) {
                    field.setAccessible(true);
                    // The generic type is resolved by internal.b.a against the current level's
                    // token and class.
                    Type fieldType = com.google.gson.jpush.internal.b.a(typeToken.b(), current, field.getGenericType());
                    List<String> names = a(field);
                    t previous = null;
                    for (int i = 0; i < names.size(); i++) {
                        String name = names.get(i);
                        // only the first name keeps the "true" flag
                        if (i != 0) {
                            includedTrue = false;
                        }
                        com.google.gson.jpush.a.a fieldToken = com.google.gson.jpush.a.a.a(fieldType);
                        boolean typeFlag = com.google.gson.jpush.internal.af.a(fieldToken.a());
                        t replaced = boundFields.put(name, new r(this, name, includedTrue, includedFalse, context, field, fieldToken, typeFlag));

                        // Only the first displaced entry is kept. For example, a subclass field x
                        // is bound first; a superclass field also named x then displaces it, and
                        // the check below throws.
                        if (previous == null) {
                            previous = replaced;
                        }

                    }
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + z + previous.g);
                    }
                }
            }
            typeToken = com.google.gson.jpush.a.a.a(com.google.gson.jpush.internal.b.a(typeToken.b(), current, current.getGenericSuperclass()));
        }
        return boundFields;
    }

    private boolean a(Field field, boolean direction) {
        com.google.gson.jpush.internal.s excluder = this.c;
        // A field passes only if the excluder rejects neither its declared type nor the field
        // itself for that direction.
        return (!excluder.a(field.getType(), direction)) && (!excluder.a(field, direction));
    }

    @Override
    public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a<T> typeToken) {
        Class<? super T> raw = typeToken.a();
        s<T> result = null;
        // False for primitive classes, for which the factory returns null.
        if (Object.class.isAssignableFrom(raw)) {
            com.google.gson.jpush.internal.ae constructor = this.a_3.a(typeToken);
            result = new s<>(constructor, a(context, typeToken, raw), (byte) 0);
        }
        return result;
    }
}
