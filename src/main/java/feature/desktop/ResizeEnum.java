package feature.desktop;

/**
 * States which dimensions of a frame may be resized.
 */
public enum ResizeEnum {

	/**
	 * Allow resizing in the X dimension
	 */
	ALLOW_X(true, false),
	
	/**
	 * Allow resizing in the Y dimension
	 */
	ALLOW_Y(false, true),
	
	/**
	 * Allow resizing in the X and Y dimension
	 */
	ALLOW_BOTH(true, true),
	
	/**
	 * Don't allow resizing
	 */
	NONE(false, false),
	
	;


	/** flags for x and y resizing */
	private final boolean m_x;
	private final boolean m_y;
	
	/** 
	 * @return whether the x dimension can be resized
	 */
	public boolean x() { return m_x; }
	
	/** 
	 * @return whether the y dimension can be resized
	 */
	public boolean y() { return m_y; }	
	
	/** 
	 * @return whether both dimensions can be resized
	 */
	public boolean both() { 
		// While flowFlag is set, only the Y flag decides the result, so ALLOW_Y returns true and
		// ALLOW_X returns false.
		if( DesktopContainer.flowFlag ) {
			return m_y; 

		}
		else if(( ( m_x && m_y)  ) ){
			return true;
		}
		return false;
	}	
	
	/**
	 * Constructor.
	 * @param x Whether the x dimension should allow resizing
	 * @param y Whether the y dimension should allow resizing
	 */
	private ResizeEnum(boolean x, boolean y) {
		m_x = x;
		m_y = y;
	}
}
