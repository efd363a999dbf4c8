// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** Literal text or a translation key with arguments, a style and appended siblings. */
public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for literal text. */
    public String translationKey() { return key; }

    public Object[] translationArgs() { return args; }

    /** This component's own text, without siblings. */
    public String ownText() {
        if (key == null) return text;
        String fmt = Language.getInstance().getOrDefault(key);
        StringBuilder b = new StringBuilder();
        Matcher m = ARG.matcher(fmt);
        int next = 0, last = 0;
        while (m.find()) {
            b.append(fmt, last, m.start());
            last = m.end();
            if (m.group(2).equals("%")) { b.append('%'); continue; }
            // An out-of-range index leaves the placeholder in the text here, and any letter acts
            // like %s; Minecraft falls back to the raw translation string for both.
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object a = i >= 0 && i < args.length ? args[i] : null;
            b.append(a instanceof Component c ? c.getString() : a == null ? m.group() : String.valueOf(a));
        }
        return b.append(fmt.substring(last)).toString();
    }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(ownText());
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }

    @Override
    public Style style() { return style; }

    @Override
    public List<Component> siblings() { return siblings; }

    public MutableComponent setStyle(Style s) { style = s; return this; }

    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; } // append

    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); } // append literal

    public MutableComponent m_130938_(UnaryOperator<Style> op) { style = op.apply(style); return this; } // withStyle(op)

    public MutableComponent m_130940_(ChatFormatting f) { style = style.applyFormat(f); return this; } // withStyle(format)

    public MutableComponent m_130944_(ChatFormatting... fs) { // withStyle(formats)
        for (ChatFormatting f : fs) style = style.applyFormat(f);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key)
                && Arrays.equals(c.args, args) && c.style.equals(style) && c.siblings.equals(siblings);
    }

    @Override
    public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), style, siblings); }

    /**
     * Gives the plain text here; Minecraft's toString prints a debug form with contents, siblings
     * and style.
     */
    @Override
    public String toString() { return getString(); }
}
