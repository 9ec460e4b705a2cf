/*
 * Declares an empty public class with no fields or methods.
 */
package ru.melvono.cars7;

public class DataBindingInfo  {
}
