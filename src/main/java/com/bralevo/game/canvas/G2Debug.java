package com.bralevo.game.canvas;

/**
 * Debug variant of {@link G2DStacked}.
 * 
 * <br><br><i>This class is deprecated now.</i>
 * 
 */
@Deprecated
public class G2Debug extends G2DStacked {
	
	/**
	 * Records and replays exactly like G2DStacked.
	 */
	public G2Debug (G2D real) {
		super(real);
	}
	
	
}
