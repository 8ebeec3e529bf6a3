/*
 * Lets a widget expose its button tint as a ColorStateList and a PorterDuff blend mode, each with
 * a getter and a setter.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface SupportButtonTintable {

    public void setSupportButtonTintList(ColorStateList tint);

    public ColorStateList getSupportButtonTintList();

    public void setSupportButtonTintMode(PorterDuff.Mode tintMode);

    public PorterDuff.Mode getSupportButtonTintMode();
}
