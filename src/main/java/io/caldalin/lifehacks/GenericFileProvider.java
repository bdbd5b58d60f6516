/*
 * Subclass of FileProvider that adds nothing and inherits all its behaviour.
 */
package io.caldalin.lifehacks;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
