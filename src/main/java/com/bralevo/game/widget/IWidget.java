package com.bralevo.game.widget;

import com.bralevo.game.events.manager.IMouseCursor;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.ui.Repeat;

import pythagoras.f.IRectangle;
import pythagoras.i.IPoint;

/**
 * Widget interface: identification, position, size and transformations of the widget, its parent,
 * background images and a number of other properties of the element.
 * 
 **/
public interface IWidget {
	
	/** 
	 * Defines the highest depth value that can be assigned to an {@link IWidget}. 
	 */
	public static final int MAX_DEPTH = Integer.MAX_VALUE;
	
	/**
	 * Defines the lowest depth value that can be assigned to an {@link IWidget}.
	 */
	public static final int MIN_DEPTH = Integer.MIN_VALUE;
			
	/**
	 * Gets the id of the {@link IWidget}. 
	 * @return The id of the {@link IWidget}.
	 * 
	 **/
	String getId();
	
	/**  
	 * Sets the id of the {@link IWidget}.
	 * @param value the id of the {@link IWidget}. 
	 * 
	 **/
	void setId(String value);

	/** 
	 * Gets the id of the widget's group.
	 * 
	 * @return defined group id or {@code null} in case of group isn't defined
	 * 
	 **/
	String getGroupId();

	/**
	 * Sets group id.
	 * 
	 * @param groupId - id of group
	 **/
	void setGroupId(String groupId);
	
	/** 
	 * Checks if the {@link IWidget} is visible.
	 * @return true if the {@link IWidget} is visible, otherwise false.
	 * 
	 **/
	boolean isVisible();
	
	/** 
	 * Checks if the {@link IWidget} is visible.
	 * @return true if the {@link IWidget} is visible, otherwise false.
	 * 
	 **/
	boolean isVisible(boolean skipNameCheck);

	/**
	 * Sets the visibility of this widget.
	 */
	void setVisible(boolean flag);

	/**
	 * Gets the position of the widget.
	 */
	@Deprecated
	IPoint position();

	/**
	 * Gets the size of this widget.
	 */
	@Deprecated
	IPoint size();
	
	/**
	 * Gets the x position of the widget.
	 * 
	 **/
	@Deprecated
	int x();
	
	/**
	 * Gets the y position of the widget.
	 * 
	 **/
	@Deprecated
	int y();
	
	/**
	 * Sets the position of the widget. 
	 * 
	 **/
	@Deprecated
	void setPosition(int x, int y);
		
	/**
	 * Gets the width of the widget.
	 * 
	 **/
	@Deprecated
	int width();
	
	/**
	 * Sets the size of the widget.
	 * 
	 **/
	@Deprecated
	void setSize(int width, int height);
	
	/**
	 * Gets the height of the widget.
	 * 
	 **/
	@Deprecated
	int height();
	
	/**
	 * Sets the x position of the widget.
	 * 
	 **/
	@Deprecated
	void setX(int x);
	
	/**
	 * Sets the y position of the widget.
	 * 
	 **/
	@Deprecated
	void setY(int y);
	
	/**
	 * Gets the absolute rectangle of the {@link IWidget}, including its size and position.
	 * @return The absolute rectangle of the widget, including its size and position.
	 * 
	 **/
	IRectangle absoluteRectangle();
	
	/**
	 * Gets the absolute position of the widget.
	 * 
	 **/
	@Deprecated
	IPoint getAbsolutePosition();
	
	/**
	 * Set the origin of the widget
	 * @param x
	 * @param y
	 */
	void setOrigin(float x, float y);
	    
    /**
     * Get the x origin of the widget.
     * @return
     */
    @Deprecated
    int originX();

    /**
     * Get the y origin of the widget.
     * @return
     */
    @Deprecated
    int originY();

    /**
     * Set the rotation transformation of the widget
     * @param value
     */
    void setRotation(float value);
    
    /**
     * Get the rotation transformation applied to the widget
     * @return
     */
    float rotation();
    
    /**
     * Set the X scaling transformation of the widget
     * @param value
     */
    void setScaleX(float value);
    
    /**
     * Set the Y scaling transformation of the widget
     * @param value
     */
    void setScaleY(float value);
    
    /**
     * Set the X and Y scaling transformation of the widget
     * @param x
     * @param y
     */
    void setScale(float x, float y);
    
    /**
     * Get the X scaling transformation
     * @return scale x
     */
    float scaleX();

    /**
     * Get the Y scaling transformation
     * @return scale y
     */
    float scaleY();
	    
	/**
     * Set the X shear transformation of the widget
     * @param value
     */
    void setShearX(float value);

    /**
     * Set the Y shear transformation of the widget
     * @param value
     */
    void setShearY(float value);  
    
    /**
     * Set the X and Y shear transformation of the widget
     * @param x
     * @param y
     */
    void setShear(float x, float y);
    
    /**
     * Get the X shear transformation
     * @return shear x
     */
    float shearX();

    /**
     * Get the Y shear transformation
     * @return shear y
     */
    float shearY();

	/**
	 * Sets the clipping rectangle.
	 */
	void setClip(IRectangle rect);
	
	/**
	 * Sets the clipping rectangle.
	 */
	void setClip(float origin_x, float origin_y, float width, float height);

	/**
	 * Gets the clipping rectangle.
	 */
	IRectangle clip();
	
	/**
	 * Gets the parent of the {@link IWidget}.
	 * @return Returns the parent of the {@link IWidget}.
	 * 
	 **/
	ParentWidget getParent();

	/**
	 * Completely removes the element from the {@link ParentWidget}
	 */
	void removeFromParent();

	/**
	 * Gets the current priority of the {@link IWidget}.
	 * 
	 **/	
	int priority();
		
	/**
	 * Gets the value of isRoot flag.
	 *
	 **/
	boolean isRoot();
		
	/**
	 * Gets animator object related to this {@link IWidget}
	 * @return {@link WidgetAnimator} instance to handle current widget
	 * 
	 **/
	WidgetAnimator getAnimator();
	
	/**
	 * Returns IMouseCursor attached to the widget and define it's behavior.
	 * @return IMouseCusor's object
	 **/
	IMouseCursor mouseCursor();
	
	/**
	 * Sets IMouseCursor instance to the widget.
	 * @param cursor - instance of IMouseCursor
	 **/
	void setMouseCursor(IMouseCursor cursor);

	/**
	 * Sets the current image for this {@link IWidget}.
	 * @param slice The widget's current image.
	 * 
	 **/
	void setBGImage(Slice slice);
	
	/**
	 * Exposes the current background slice for this widget. 
	 * @return the current image as {@link Slice}.
	 * 
	 **/
	Slice getBGImage();
		
	/**
	 * Sets the BG Behaviour option for the current {@link IWidget}
	 * @param value - define behavior of background image.
	 */
	void setBGBehavior(Repeat value);
	
	/**
	 * Returns variant of defined behavior or {@code null} if hasn't factor
	 * @return - defined value of BG image's behavior
	 **/
	Repeat getBGBehavior();
	
	/**
	 * Sets the background color.
	 * @param value Set the color to be used as a base color for the background.
	 * 
	 **/
	void setBGColor(int value);
	
	/**
	 * Sets the cached background slice.
	 * @param slice The image to be cached
	 * 
	 **/
	void setCachedSlice(Slice slice);
		
	/**
	 *  Returns not shared bg image which will be a target for cacheing options
	 * @return possibly NULL if wasn't initialised
	 **/
	Slice cachedSlice();	
	
	/**
	 * Returns true if this {@link IWidget} is declared as a debug element.
	 * 
	 **/
	boolean isDebug();
	
	/**
	 * Sets a flag that will indicate that this {@link IWidget} is specified as a debug element.
	 * 
	 **/
	void setDebug(boolean value);
		
	/**
	 * Sets the Depth of this {@link IWidget}
	 * @param value
	 * 
	 **/
	void setDepth(float value);
	
	/**
	 * Returns current depth of this {@link IWidget}
	 * 
	 **/
	float depth();
	
	/**
	 * Executes the automation-test related action
	 * 
	 **/
	void exposeAutomationTestAction();
	
	/**
	 * Gets the value stored under the key.
	 * 
	 **/
	Object getData(String key);
	
	/**
	 * Stores the value under the key.
	 * 
	 **/
	void setData(String key, Object value);
	
	/**
	 * Removes the value stored under the key.
	 * 
	 **/
	void removeData(String key);
		
	/**
	 * Get alpha transparency of the element
	 * @return alpha value in range [0..1]
	 **/
	float alpha();
	
	/**
	 * Set transparency of the widget.
	 * @param alpha value in range [0..1]
	 **/
	void setAlpha(float alpha);
}
