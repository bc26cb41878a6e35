/*
 * Declares one method through which an implementer returns its g_2 instance.
 */
package app.guide.util;

import androidx.appcompat.widget.g_2;

public interface ToolbarProvider {
    g_2 getMenu();
}
