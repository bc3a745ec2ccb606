/*
 * Stand-in for the XYConstraints class of the JBCL layout library, which no package registry
 * serves. It is not that library: the x, y, width and height XYLayout places a component at
 * (-1 for a width or height means the component's preferred size).
 */
package com.borland.jbcl.layout;

public class XYConstraints {

    private final int m_x;
    private final int m_y;
    private final int m_width;
    private final int m_height;

    public XYConstraints() {
        this(0, 0, -1, -1);
    }

    public XYConstraints(int x, int y, int width, int height) {
        m_x = x;
        m_y = y;
        m_width = width;
        m_height = height;
    }

    public int getX() { return m_x; }
    public int getY() { return m_y; }
    public int getWidth() { return m_width; }
    public int getHeight() { return m_height; }
}
