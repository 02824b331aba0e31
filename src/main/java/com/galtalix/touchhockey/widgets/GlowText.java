/*
 * Text sprite whose paint gets a shadow in the text's own color, radius 20 with no offset, which
 * shows as a glow.
 */
package com.galtalix.touchhockey.widgets;

import com.bradator.Base.Font;
import com.bradator.Sprites.TextSprite;

public class GlowText extends TextSprite {


    public GlowText(Font font, String text, int textSize, int color, int x, int y) {
        super(font, text, textSize, color, x, y);
        paint.setShadowLayer(20, 0, 0, color);
    }

}
