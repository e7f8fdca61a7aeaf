/*
 * Maps each jump tier to its count of extra mid-air jumps and to its factors for jump height and
 * movement speed; isActive tells NONE, the no-bonus tier, apart from the three others.
 */
package com.example.enchantedtraining.movement;

/**
 * Jump tier given by the strongest jump enchantment on the boots.
 */
public enum TrainingTier {
	/**
	 * Each step up adds one extra jump and 0.10 to both factors, so QUADRUPLE gives 3 extra jumps
	 * at 1.30 times.
	 */
	NONE(0, 1.0D, 1.0D),
	DOUBLE(1, 1.10D, 1.10D),
	TRIPLE(2, 1.20D, 1.20D),
	QUADRUPLE(3, 1.30D, 1.30D);

	private final int extraJumps;
	private final double jumpMultiplier;
	private final double speedMultiplier;

	TrainingTier(int extraJumps, double jumpMultiplier, double speedMultiplier) {
		this.extraJumps = extraJumps;
		this.jumpMultiplier = jumpMultiplier;
		this.speedMultiplier = speedMultiplier;
	}

	public boolean isActive() {
		return this != NONE;
	}

	public int extraJumps() {
		return extraJumps;
	}

	public double jumpMultiplier() {
		return jumpMultiplier;
	}

	public double speedMultiplier() {
		return speedMultiplier;
	}
}
