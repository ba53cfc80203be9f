// Stand-in for the game's Component, written from this mod's calls; not part of the mod jar.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

/**
 * A chat text: its own literal and style, followed by the parts appended to it. Mutable, like the
 * game's literal components: withStyle and append change this component and return it.
 */
public class Component {
    private final String text;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting color) {
        return withStyle(style -> style.withColor(color));
    }

    public Component withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public Component append(Component part) {
        siblings.add(part);
        return this;
    }

    public Component append(String part) {
        return append(literal(part));
    }

    /**
     * This part's own literal, without the appended parts.
     */
    public String getText() {
        return text;
    }

    public Style getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    /**
     * The plain text of this part and every appended part, in order.
     */
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        siblings.forEach(part -> sb.append(part.getString()));
        return sb.toString();
    }
}
