/*
 * Declares an empty public class with no fields or methods.
 */
package ru.melvono.cars7.utils.callbacks;

public class OrderCallback {
}
