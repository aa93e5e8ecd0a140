// Stand-in for material-menu's MaterialMenu interface (no registry serves material-menu): the
// calls MainActivity makes on its menu button.
package com.balysv.materialmenu;

public interface MaterialMenu {

    void setState(MaterialMenuDrawable.IconState state);

    void setColor(int color);

    void setTransformationOffset(MaterialMenuDrawable.AnimationState animationState, float offset);
}
