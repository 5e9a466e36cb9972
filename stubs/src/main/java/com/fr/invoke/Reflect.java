package com.fr.invoke;

import java.lang.reflect.Field;

/**
 * Stand-in for the host platform's Reflect: reads an object's declared fields by reflection.
 */
public class Reflect {

    private final Object target;

    private Reflect(Object target) {
        this.target = target;
    }

    public static Reflect on(Object target) {
        return new Reflect(target);
    }

    /**
     * The value of the field, declared in the object's class or one of its superclasses.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String fieldName) {
        for (Class<?> c = target.getClass(); null != c; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + fieldName + " in " + target.getClass().getName());
    }
}
