// Stand-in of the Mapbox map SDK (its renderer is not available on the JVM), for local runs and tests.
package com.mapbox.mapboxsdk.style.expressions;

import java.util.Arrays;

/** A style expression kept as data: an operator and its arguments (the map evaluates "get"). */
public class Expression {

    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    /** The value of the feature's property {@code key}. */
    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public Object[] toArray() {
        Object[] array = new Object[arguments.length + 1];
        array[0] = operator;
        System.arraycopy(arguments, 0, array, 1, arguments.length);
        return array;
    }

    @Override
    public String toString() {
        return Arrays.toString(toArray());
    }
}
