/*
 * Base for menu screens; render, update and end do nothing unless overridden.
 */
package menu;

import game.MetalSimat;

public abstract class Menu {
	
	protected Menu(MetalSimat game) {
	}
	
	public void render(MetalSimat game) {
		
	}
	
	public void update(MetalSimat game) {
		
	}
	
	public void end() {
		
	}

}
