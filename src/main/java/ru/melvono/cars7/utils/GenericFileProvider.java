/*
 * Subclass of FileProvider that adds no behavior, only its own class name.
 */
package ru.melvono.cars7.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
