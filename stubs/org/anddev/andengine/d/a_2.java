/* Stand-in for the engine library's entity: position, colour, alpha, scale, blend, visibility,
 * children, update handlers and entity modifiers. It draws nothing (no GL): a draw pass only
 * visits the visible children. */
package org.anddev.andengine.d;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.c.b.b_2;
import org.anddev.andengine.d.a.EntityModifier;

public class a_2 {
	public float x, y, red = 1, green = 1, blue = 1, alpha = 1, scale = 1, rotation;
	public boolean visible = true;
	public int blendSrc, blendDst;
	public final ArrayList<a_2> children = new ArrayList<a_2>();
	private final ArrayList<b_2> handlers = new ArrayList<b_2>();
	private final ArrayList<EntityModifier> modifiers = new ArrayList<EntityModifier>();

	public a_2() {
	}

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float c() {
		return x;
	}

	public float d() {
		return y;
	}

	/** Appends a child: children draw in order. */
	public void b(a_2 child) {
		children.add(child);
	}

	/** Inserts a child at index, or last where there are fewer children. */
	public void a(a_2 child, int index) {
		children.add(Math.min(index, children.size()), child);
	}

	public void c(a_2 child) {
		children.remove(child);
	}

	public void a(b_2 handler) {
		handlers.add(handler);
	}

	public void a(EntityModifier modifier) {
		modifiers.add(modifier);
	}

	/** Drops every entity modifier. */
	public void f() {
		modifiers.clear();
	}

	/** One update: handlers, then modifiers, then the entity's own update. */
	public void a(float seconds) {
		for(int i = 0; i < handlers.size(); i++) {
			handlers.get(i).a(seconds);
		}
		for(int i = 0; i < modifiers.size(); i++) {
			modifiers.get(i).update(seconds, this);
		}
		e(seconds);
	}

	protected void e(float seconds) {
		for(int i = 0; i < children.size(); i++) {
			children.get(i).a(seconds);
		}
	}

	public void a(GL10 gl, org.anddev.andengine.c.a.a_2 camera) {
		if(visible) {
			c(gl, camera);
		}
	}

	protected void c(GL10 gl, org.anddev.andengine.c.a.a_2 camera) {
		for(int i = 0; i < children.size(); i++) {
			children.get(i).a(gl, camera);
		}
	}

	/** Back to the first state: shown, untinted, opaque, unscaled, modifiers and handlers restarted. */
	public void l() {
		visible = true;
		red = green = blue = alpha = scale = 1;
		rotation = 0;
		for(EntityModifier modifier : modifiers) {
			modifier.reset();
		}
		for(b_2 handler : handlers) {
			handler.l();
		}
	}

	public boolean a() {
		return visible;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void d(float alpha) {
		this.alpha = alpha;
	}

	public void c(float scale) {
		this.scale = scale;
	}

	public void a(int blendSrc, int blendDst) {
		this.blendSrc = blendSrc;
		this.blendDst = blendDst;
	}
}
