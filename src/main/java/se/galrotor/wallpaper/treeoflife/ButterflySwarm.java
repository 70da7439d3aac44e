/*
 * Keeps a fixed-size pool of butterfly sprites and spawns them at a rate drawn between minSpeed
 * and maxSpeed per elapsed second. Slots 0..spawnedCount-1 hold the live butterflies; each tick
 * spawns what the accumulated rate allows, runs the modifiers' b() on every live butterfly,
 * advances it, and moves any whose p() is true past the live range for spawnNext to reuse.
 * Influencers act only at spawn, modifiers at spawn and every tick; setBlend affects only later
 * spawns.
 */
package se.galrotor.wallpaper.treeoflife;

import android.util.FloatMath;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.a_2;

public class ButterflySwarm extends a_2 {

	/**
	 * Scratch buffer reused on every spawn; the spawn point is read from it right after source.a.
	 */
	private final float[] position = new float[2];
	/**
	 * Kept equal to the list sizes by addInfluencer and addModifier, and used as the loop bounds.
	 */
	private int influencerCount, modifierCount;
	private final org.anddev.andengine.d.b.a.c source;
	private final org.anddev.andengine.d.b.a_2[] butterflies;
	
	private final float minSpeed;
	private final float maxSpeed;

	private final int capacity;
	/**
	 * Live butterflies occupy slots 0..spawnedCount-1; spawnNext keeps this at or below capacity.
	 */
	private int spawnedCount;
	private float spawnAccumulator;
	private final org.anddev.andengine.opengl.c.c.b textureRegion;
	/**
	 * Taken from the first butterfly ever created and passed to the constructor of every later
	 * one.
	 */
	private org.anddev.andengine.opengl.e.a sharedBody;
	private int blendSrc = GL10.GL_ONE;
	private int blendDst = GL10.GL_ONE_MINUS_SRC_ALPHA;

	private final ArrayList<org.anddev.andengine.d.b.b.e> influencers = new ArrayList<org.anddev.andengine.d.b.b.e>();
	private final ArrayList<org.anddev.andengine.d.b.c.g> modifiers = new ArrayList<org.anddev.andengine.d.b.c.g>();
	
	float speedScale;
	private boolean running = true;

	public ButterflySwarm(final org.anddev.andengine.d.b.a.c spawnSource, final float minSpeed, final float maxSpeed, final int capacity, final org.anddev.andengine.opengl.c.c.b textureRegion, float speedScale) {
		super(0f, 0f);
		this.speedScale = speedScale;
		this.source = spawnSource;
		butterflies = new org.anddev.andengine.d.b.a_2[capacity];
		this.minSpeed = minSpeed;
		this.maxSpeed = maxSpeed;
		this.capacity = capacity;
		this.textureRegion = textureRegion;
		a(spawnSource);	
	}

	@Override
	public void l(){
		super.l();
		// Only the counters are cleared; butterflies stay in the array and later spawns reuse
		// them.
		this.spawnAccumulator = 0;
		this.spawnedCount = 0;
	}

	private void updateSpawning(final float delta) {
		this.spawnAccumulator += this.randomSpeed() * delta;
		// E.g. accumulator 0.7, rate 3 and delta 0.2 give 1.3, a budget of 1 if a slot is free,
		// and 0.3 carried over; while the pool is full the accumulator keeps growing, so freed
		// slots refill in a burst.
		final int spawnBudget = Math.min(this.capacity - this.spawnedCount, (int) FloatMath.floor(this.spawnAccumulator));
		this.spawnAccumulator -= spawnBudget;
		for(int i=0; i<spawnBudget; i++) {
			this.spawnNext();
		}
	}
	
	private void spawnNext() {
		final org.anddev.andengine.d.b.a_2[] butterflies = this.butterflies;
		final int spawnedCount = this.spawnedCount;
		if (spawnedCount < this.capacity) {
			// Reuse a butterfly left in this slot by an earlier spawn, if any.
			final org.anddev.andengine.d.b.a_2 reusedButterfly = butterflies[spawnedCount];
			this.source.a(this.position);
			final float spawnX = this.position[0];
			final float spawnY = this.position[1];

			if (reusedButterfly != null) {
				reusedButterfly.l();
				reusedButterfly.a_(spawnX, spawnY);
			}
			else {
				final org.anddev.andengine.d.b.a_2 butterfly;
				if(spawnedCount == 0) {	// The first butterfly creates the body shared by all later ones.
					butterfly = new org.anddev.andengine.d.b.a_2(spawnX, spawnY, this.textureRegion);
					
					butterfly.a(new WingFlapModifier(this, butterfly));
					final float random = (float)Math.random();
					final float randomWildness = 10 * random;
					butterfly.a(new org.anddev.andengine.d.a.g(
							new org.anddev.andengine.d.a.n(	new org.anddev.andengine.d.a.a(randomWildness, 0,		random),
									new org.anddev.andengine.d.a.a(randomWildness, random,			0))));
					// Slots are filled in index order and never set back to null, so slot 0 is
					// created before any other and sharedBody exists when the else branch needs
					// it.
					sharedBody = butterfly.r();
				}
				else {
					butterfly = new org.anddev.andengine.d.b.a_2(spawnX, spawnY, this.textureRegion, sharedBody);
					butterfly.a(new WingFlapModifierAlt(this, butterfly));
					final float random = (float)Math.random();
					final float randomWildness = 10 * random;
					butterfly.a(new org.anddev.andengine.d.a.g(
							new org.anddev.andengine.d.a.n(	new org.anddev.andengine.d.a.a(randomWildness, 0,		random),
									new org.anddev.andengine.d.a.a(randomWildness, random,			0))));
				}
				butterflies[spawnedCount] = butterfly;
			}
			// Runs for reused butterflies too, so each spawn takes the blend most recently set by
			// setBlend.
			butterflies[spawnedCount].a(this.blendSrc, this.blendDst);
			
			// Modify novice butterfly.
			{
				final ArrayList<org.anddev.andengine.d.b.b.e> spriteInfluencers = this.influencers;
				for(int i=this.influencerCount-1; i>=0; i--) {
					spriteInfluencers.get(i).a(butterflies[spawnedCount]);		
				}
							
				final ArrayList<org.anddev.andengine.d.b.c.g> spriteModifiers = this.modifiers;
				for(int i=this.modifierCount-1; i>=0; i--) {
					spriteModifiers.get(i).a(butterflies[spawnedCount]);		
				}
			}		
			
			this.spawnedCount++;
		}
	}
	
	private float randomSpeed() {
		return (this.minSpeed==this.maxSpeed) ? this.minSpeed :  (this.minSpeed + org.anddev.andengine.f.d.a.nextFloat() * (this.maxSpeed - this.minSpeed));
	}
	
	public void setBlend(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.blendSrc = pBlendFunctionSource;
		this.blendDst = pBlendFunctionDestination;
	}
	
	
	public void addInfluencer(final org.anddev.andengine.d.b.b.e spriteInfluencer) {
		this.influencers.add(spriteInfluencer);
		this.influencerCount++;
	}
	
	public void addModifier(final org.anddev.andengine.d.b.c.g spriteModifier) {
		this.modifiers.add(spriteModifier);
		this.modifierCount++;
	}

	@Override
	protected void c(final GL10 pGL, final org.anddev.andengine.c.a.a_2 pCamera) {
		final org.anddev.andengine.d.b.a_2[] butterflies = this.butterflies;
		// Butterflies past spawnedCount, kept only for reuse, are skipped.
		for(int i=this.spawnedCount-1; i>=0; i--) {
			butterflies[i].a(pGL, pCamera);
		}
	}

	@Override
	protected void e(final float pSecondsElapsed) {
		super.e(pSecondsElapsed);
	
		if(running) this.updateSpawning(pSecondsElapsed);
				
		final org.anddev.andengine.d.b.a_2[] spawnedButterflies = this.butterflies;
		
		final ArrayList<org.anddev.andengine.d.b.c.g> spriteModifiers = this.modifiers;
		final int modifierCount = this.modifierCount;
		
		// Walking down means a swap-removal only moves an already handled butterfly into slot i,
		// so none is skipped or handled twice.
		for(int i=this.spawnedCount-1; i>=0; i--) {
			final org.anddev.andengine.d.b.a_2 butterfly = spawnedButterflies[i];

			for(int ii=modifierCount-1; ii>=0; ii--) {
				spriteModifiers.get(ii).b(butterfly);
			}
			
			butterfly.a(pSecondsElapsed);
			// E.g. with 5 live and i = 1, slots 1 and 4 trade places and only 0..3 stay live; the
			// removed butterfly stays in slot 4 for spawnNext.
			if(butterfly.p()) {
				this.spawnedCount--;
				spawnedButterflies[i] = spawnedButterflies[this.spawnedCount];
				spawnedButterflies[this.spawnedCount] = butterfly;
			}			
		}
	}

}
