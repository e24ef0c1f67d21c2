package com.bralevo.game.common;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.utils.MathUtils;

import java.util.List;

/**
 * Defines spaces or outsets around a node. Insets are used to represent the <code>paddings</code> or <code>margins</code> CSS properties.<br>
 * Insets can be created in many possible ways and has init/parse methods (CSS shorthand format):
 * <li>default - sides are set by argument specification order
 * <li>1 value - sets all sides to the same value
 * <li>2 values - sets top/bottom and left/right accordingly
 * <li>4 values - sets top, right, bottom, left
 * 
 */
public class Insets {

	/**
	 * Emtpy predefined Insets.
	 */
	public static final Insets EMPTY = new Insets(0f);

	private float top;
	private float right;
	private float bottom;
	private float left;
	/**
	 * Cached hashCode; 0 means not yet computed.
	 */
	private int hash = 0x00;

	/**
	 * Protected constructor.
	 */
	protected Insets() {
	}

	/**
	 * Creates Insets, which is defined by 4 values.
	 * 
	 * @param top
	 * @param right
	 * @param bottom
	 * @param left
	 */
	public Insets(float top, float right, float bottom, float left) {
		set(top, right, bottom, left);
	}

	/**
	 * Creates Insets, which is defined by 2 values.
	 * 
	 * @param topBottom
	 * @param rightLeft
	 */
	public Insets(float topBottom, float rightLeft) {
		// The first value sets top and bottom, the second right and left.
		this(topBottom, rightLeft, topBottom, rightLeft);
	}

	/**
	 * Creates Insets, which is defined by one value for all sides.
	 * 
	 * @param trbl
	 */
	public Insets(float trbl) {
		this(trbl, trbl);
	}

	/**
	 * Config JMNode of Insets.
	 * 
	 * <PRE>
	 * 
	 * examples:
	 * 1	 - 1 for all sides
	 * 1 2	 - 1 for top/bottom, 2 for right/left
	 * 5	 - 5px for all sides
	 * 1 2 3 4 - top,right,bottom,left
	 * 
	 * </PRE>
	 * 
	 * @param cfg
	 */
	public Insets(JMNode cfg) {
		setup(cfg);
	}

	public JMNode getConfig() {
		return JMText.valueOf(strValue(this));
	}

	/**
	 * Returns a string representation of an Insets.
	 * 
	 * <PRE>
	 * 
	 * examples:
	 * 1 - 1 for all sides
	 * 1 2 - 1 for top/bottom, 2 for right/left
	 * 1 2 3 4 - top,right,bottom,left otherwise
	 * 
	 * </PRE>
	 * 
	 * 
	 * @param insets
	 *            insets to print
	 * @return a string representation of an Insets.
	 */
	public static String strValue(Insets insets) {
		StringBuilder sb = new StringBuilder();
		// Sides are rounded before comparing, so 1.4 and 1 print as one uniform value.
		int t = MathUtils.round(insets.top), r = MathUtils.round(insets.right), b = MathUtils.round(insets.bottom), l = MathUtils
				.round(insets.left);

		// The four-value form is written top, right, bottom, left.
		if (t == b && b == r && r == l) {
			sb.append(t);
		} else {
			if (t == b && r == l) {
				sb.append(t).append(' ').append(r);
			} else {
				sb.append(t).append(' ').append(r).append(' ').append(b).append(' ').append(l);
			}
		}

		return sb.toString();
	}

	/**
	 * Returns a string representation of an insetsList of Insets. <br>
	 * Example: <code>1 1, 2, 3 2 1 2, 3 4 2 3, 5</code>
	 * 
	 * @param insetsList
	 * @return
	 */
	public static String strValue(List<Insets> insetsList) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		// Entries are joined with ", "; an empty list fails on get(0).
		for (; i < insetsList.size() - 1; i++) {
			sb.append(strValue(insetsList.get(i))).append(", ");
		}
		sb.append(strValue(insetsList.get(i)));
		return sb.toString();
	}

	/**
	 * Sets the insets values.
	 * 
	 * @param top
	 * @param right
	 * @param bottom
	 * @param left
	 * @return this
	 */
	protected Insets set(float top, float right, float bottom, float left) {
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;

		return this;
	}

	/**
	 * Sets the top/right/bottom/left by 2 values : [1] top/bottom [2] rigth/left.
	 * <li><code>1 2</code> top/bottom:1 right/left:2
	 * 
	 * @param topBottom
	 * @param rightLeft
	 * @return
	 */
	protected Insets set(float topBottom, float rightLeft) {
		return set(topBottom, rightLeft, topBottom, rightLeft);
	}

	/**
	 * Sets the top = right = bottom = left = trbl
	 * 
	 * @param trbl
	 * @return
	 */
	protected Insets set(float trbl) {
		return set(trbl, trbl);
	}

	/**
	 * Setups config value for Insets. See description in: {@link #Insets(JMNode)}.
	 * 
	 * @param cfg
	 * @return this
	 */
	public Insets setup(JMNode cfg) {
		Insets result = this;
		// Null config returns the shared EMPTY and leaves this unchanged, so the constructor keeps
		// all sides at 0.
		if (JMHelper.isNull(cfg)) { // top=0 left=0 right=0 bottom=0
			result = EMPTY;
		} else {
			// Only VALUE nodes are parsed; other node types leave this unchanged.
			switch (cfg.nodeType()) {
			case VALUE:
				JMValue value = (JMValue) cfg;
				result = set(value.asText("").trim(), "\\s+");
				break;
			}
		}
		return result;
	}

	protected Insets set(final String str, final String delimiter) {
		Insets result = this;
		// Counts other than 1, 2 or 4, such as three values, leave the sides unchanged. An empty
		// string splits to one empty part, which parses as 0.
		String[] insets = str.trim().split(delimiter);
		if (insets.length == 1) {
			result = set(str2float(insets[0], 0f)); // All sides other str[0]
		} else if (insets.length == 2) {
			// top/bottom = str[0]
			// right/left = str[1]
			result = set(str2float(insets[0], 0f), str2float(insets[1], 0f));
		} else if (insets.length == 4) {
			// top = str[0]
			// right = str[1]
			// bottom = str[2]
			// left = str[3]
			result = set(str2float(insets[0], 0f), str2float(insets[1], 0f), str2float(insets[2], 0f), str2float(insets[3], 0f));
		}

		return result;
	}

	/**
	 * Returns Insets, which is parsed from string. Insets.set.
	 * 
	 * @param str
	 *            string to parse Insets.
	 * @param delimiter
	 *            default delimiter is '\\s+'
	 * @return
	 * @see #set(String, String)
	 */
	public static Insets valueOf(final String str, final String delimiter) {
		return new Insets().set(str, delimiter);
	}

	public static Insets valueOf(final String str) {
		return valueOf(str, "\\s+");
	}

	public float top() {
		return top;
	}

	public float right() {
		return right;
	}

	public float bottom() {
		return bottom;
	}

	public float left() {
		return left;
	}

	public float width() {
		return left() + right();
	}

	public float height() {
		return top() + bottom();
	}

	/**
	 * Null or unparsable text returns the default.
	 */
	private static float str2float(String val, float defltValue) {
		try {
			defltValue = Float.parseFloat(val.trim());
		} catch (Exception e) {
		}
		return defltValue;
	}

	public boolean isEmpty() {
		// Empty means all four sides equal 0; -0 counts as 0 because equals uses ==.
		return EMPTY.equals(this);
	}

	public boolean isUniformHor() {
		// Float.compare treats NaN as equal to NaN and -0 as different from 0, unlike equals.
		return Float.compare(left(), right()) == 0;
	}

	public boolean isUniformVert() {
		return Float.compare(top(), bottom()) == 0;
	}

	public boolean isUniform() {
		return isUniformHor() && isUniformVert();
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		if (obj != this) {
			if (obj instanceof Insets) {
				Insets t = (Insets) obj;
				// Primitive comparison: a side holding NaN never matches, except when comparing an
				// object with itself.
				if (top != t.top() || right != t.right() || bottom != t.bottom() || left != t.left()) {
					result = false;
				}
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		int result = hash;
		if (result == 0) {
			long bits = 17;
			bits = 37 * bits + Float.floatToIntBits(top);
			bits = 37 * bits + Float.floatToIntBits(right);
			bits = 37 * bits + Float.floatToIntBits(bottom);
			bits = 37 * bits + Float.floatToIntBits(left);

			// Folds the high 32 bits into the low 32 bits before truncating to int.
			hash = result = (int) (bits >> 32 ^ bits);
		}
		return result;
	}

	@Override
	public String toString() {
		return "Insets [top=" + top + ", right=" + right + ", bottom=" + bottom + ", left=" + left + "]";
	}

}
