/*
 * An immutable pair of float factors: getFactor and getWidthScale both return the width factor,
 * getFactor widened to double, and toString prints width x height, as 1.1x0.9.
 */
package jutils;

/**
 * How much a font change scales text: the factor of the width and that of the height.
 */
public class AngularDirectionMap
{
	private final float widthFactor;
	private final float heightFactor;

	public AngularDirectionMap( float widthFactor, float heightFactor) {
		this.widthFactor = widthFactor;
		this.heightFactor = heightFactor;
	}

	/** The width factor, e.g. 1.1 when text got 10% wider. */
	public double getFactor() {
		return widthFactor;
	}

	public float getWidthScale() {
		return widthFactor;
	}

	public float getHeightScale() {
		return heightFactor;
	}

	@Override
	public String toString() {
		return widthFactor + "x" + heightFactor;
	}
}
