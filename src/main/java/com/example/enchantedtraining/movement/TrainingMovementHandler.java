/*
 * Server-side movement for players wearing any of the six vanilla boot types enchanted with the
 * double, triple or quadruple jump enchantment. Each tick tickPlayer works out the tier from the
 * boots, records when the player last touched ground, refills or arms airborne extra jumps, keeps
 * a movement-speed modifier in place, remembers the horizontal takeoff speed and steers horizontal
 * motion toward the latest air-control input. The input entry points handleExtraJumpRequest and
 * handleAirControlIntent read that per-tick state, and boostGroundJump scales an ordinary jump.
 * All state sits in static maps keyed by player UUID, which are emptied for that player whenever
 * the tier is inactive or the player is spectating. Each velocity change made here is followed by
 * a motion packet, sent to the server player being changed.
 */
package com.example.enchantedtraining.movement;

import com.example.enchantedtraining.EnchantedTrainingMod;
import com.example.enchantedtraining.enchantment.ModEnchantments;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

/**
 * Static-only holder; none of the maps below is synchronized.
 */
public final class TrainingMovementHandler {
	private static final double VANILLA_BASE_JUMP_VELOCITY = 0.42D;
	/**
	 * Launch angle above horizontal for forward sprint jumps: horizontal speed = vertical /
	 * tan(58°), so a vertical speed of 0.42 gives about 0.262.
	 */
	private static final double MOBILE_JUMP_ANGLE_DEGREES = 58.0D;
	/**
	 * A move direction counts as forward when its dot product with facing is at least cos(45°),
	 * about 0.707.
	 */
	private static final double MOBILE_FORWARD_CONE_HALF_ANGLE_DEGREES = 45.0D;
	/**
	 * Also compared against takeoff speed at 90%, i.e. 0.09.
	 */
	private static final double MOBILE_HORIZONTAL_THRESHOLD = 0.10D;
	/**
	 * Shallower-launch angle for steered non-sprint extra jumps: 0.42 / tan(67°) gives about
	 * 0.178.
	 */
	private static final double WALK_EXTRA_JUMP_ANGLE_DEGREES = 67.0D;
	/**
	 * Stored air-control input older than this many ticks is ignored by applyAirControl.
	 */
	private static final int AIR_CONTROL_EXPIRE_TICKS = 8;
	/**
	 * For this many ticks after the last grounded tick the player is still treated as grounded:
	 * extra jumps stay refilled and disarmed and air control is cleared.
	 */
	private static final int GROUND_GRACE_TICKS = 8;
	/**
	 * One fixed id, so adding, updating and removing always touch the same single modifier.
	 */
	private static final Identifier SPEED_MODIFIER_ID = Identifier.fromNamespaceAndPath(EnchantedTrainingMod.MODID, "movement_speed");
	/**
	 * Extra jumps left in the current airtime; missing means the tier's full count.
	 */
	private static final Map<UUID, Integer> REMAINING_EXTRA_JUMPS = new HashMap<>();
	/**
	 * Players airborne past the ground grace window; only these may spend extra jumps.
	 */
	private static final Set<UUID> EXTRA_JUMP_ARMED = new HashSet<>();
	/**
	 * Horizontal speed from the last grounded tick, kept only above 0.05.
	 */
	private static final Map<UUID, Double> TAKEOFF_SPEED = new HashMap<>();
	private static final Map<UUID, Float> AIR_CONTROL_FORWARD = new HashMap<>();
	private static final Map<UUID, Float> AIR_CONTROL_STRAFE = new HashMap<>();
	private static final Map<UUID, Integer> AIR_CONTROL_LAST_TICK = new HashMap<>();
	/**
	 * Tick count of the most recent tick spent on the ground.
	 */
	private static final Map<UUID, Integer> LAST_GROUND_TICK = new HashMap<>();

	private TrainingMovementHandler() {
	}

	public static void tickPlayer(ServerPlayer player) {
		if (player == null || player.isSpectator()) {
			clearAllState(player);
			return;
		}

		TrainingTier tier = getActiveTier(player);
		if (!tier.isActive()) {
			clearAllState(player);
			return;
		}

		// Runs first so the grace checks in the later steps see this tick's ground state.
		updateGroundState(player);
		syncExtraJumpState(player, tier);
		applyPassiveEffects(player, tier);
		// Only records while grounded, so during airtime the value stays at the last grounded
		// speed.
		updateTakeoffSpeed(player);
		applyAirControl(player, tier);

		// These enchantments are meant to reduce fall punishment during airtime.
		player.fallDistance = 0.0F;
	}

	public static void handleExtraJumpRequest(ServerPlayer player, float forward, float strafe) {
		if (player == null || player.isSpectator()) {
			return;
		}

		// Keep the custom airjumps separate from elytra, ladders and water movement.
		if (player.getAbilities().flying || player.isFallFlying() || player.onClimbable() || player.isInWater()) {
			return;
		}

		// Grace also covers being on the ground, so a request within 8 ticks of leaving the ground
		// is dropped.
		if (isGroundGraceActive(player)) {
			// Vanilla jump takes a moment to leave the ground.
			return;
		}

		if (player.onGround() && player.getDeltaMovement().y <= 0.08D) {
			return;
		}

		TrainingTier tier = getActiveTier(player);
		if (!tier.isActive()) {
			clearAllState(player);
			return;
		}

		UUID playerId = player.getUUID();
		// The set is only filled by syncExtraJumpState during tickPlayer, so a request before the
		// first airborne tick past grace is ignored.
		if (!EXTRA_JUMP_ARMED.contains(playerId)) {
			return;
		}

		int remainingJumps = REMAINING_EXTRA_JUMPS.getOrDefault(playerId, tier.extraJumps());
		if (remainingJumps <= 0) {
			return;
		}

		// Counts jumps from 1: with 3 extra jumps and 1 remaining this is the third extra jump.
		int extraJumpIndex = tier.extraJumps() - remainingJumps + 1;
		if (performExtraJump(player, tier, extraJumpIndex, forward, strafe)) {
			REMAINING_EXTRA_JUMPS.put(playerId, remainingJumps - 1);
		}
	}

	/**
	 * Stores clamped raw input with the current tick; the response curve is applied later when
	 * applyAirControl reads it.
	 */
	public static void handleAirControlIntent(ServerPlayer player, float forward, float strafe) {
		if (player == null) {
			return;
		}

		UUID playerId = player.getUUID();
		if (player.onGround() || isGroundGraceActive(player) || player.isSpectator() || player.getAbilities().flying || player.isFallFlying()) {
			AIR_CONTROL_FORWARD.remove(playerId);
			AIR_CONTROL_STRAFE.remove(playerId);
			AIR_CONTROL_LAST_TICK.remove(playerId);
			return;
		}

		AIR_CONTROL_FORWARD.put(playerId, clampIntent(forward));
		AIR_CONTROL_STRAFE.put(playerId, clampIntent(strafe));
		AIR_CONTROL_LAST_TICK.put(playerId, player.tickCount);
	}

	/**
	 * Scales only upward motion by the tier's jump multiplier; a sprinting player moving within
	 * the forward cone also gets horizontal speed raised to at least vertical / tan(58°), and
	 * everyone else keeps their horizontal speed. With y 0.42 and a multiplier of 1.5, vertical
	 * becomes 0.63 and forward speed at least about 0.394.
	 */
	public static void boostGroundJump(Player player) {
		if (player == null || player.isSpectator()) {
			return;
		}

		TrainingTier tier = getActiveTier(player);
		if (!tier.isActive()) {
			return;
		}

		Vec3 currentMotion = player.getDeltaMovement();
		if (currentMotion.y <= 0.0D) {
			return;
		}

		double boostedVerticalVelocity = currentMotion.y * tier.jumpMultiplier();
		double currentHorizontalSpeed = Math.sqrt(currentMotion.x * currentMotion.x + currentMotion.z * currentMotion.z);
		Vec3 currentHorizontal = new Vec3(currentMotion.x, 0.0D, currentMotion.z);
		// With no horizontal motion the facing direction stands in for the move direction.
		Vec3 moveDirection = currentHorizontalSpeed > 1.0E-6D
			? currentHorizontal.scale(1.0D / currentHorizontalSpeed)
			: getHorizontalFacing(player);
		boolean allowForwardSprintProfile = player.isSprinting()
			&& moveDirection.lengthSqr() > 1.0E-6D
			&& isWithinFrontCone(moveDirection, getHorizontalFacing(player));
		Vec3 boostedMotion;
		if (allowForwardSprintProfile) {
			double forwardHorizontalVelocity = boostedVerticalVelocity / Math.tan(Math.toRadians(MOBILE_JUMP_ANGLE_DEGREES));
			// Keeps the existing speed when it already exceeds the angle-derived one.
			double desiredForwardHorizontalSpeed = Math.max(currentHorizontalSpeed, forwardHorizontalVelocity);
			boostedMotion = new Vec3(moveDirection.x * desiredForwardHorizontalSpeed, boostedVerticalVelocity, moveDirection.z * desiredForwardHorizontalSpeed);
		} else {
			boostedMotion = new Vec3(currentHorizontal.x, boostedVerticalVelocity, currentHorizontal.z);
		}

		player.setDeltaMovement(boostedMotion);
		player.fallDistance = 0.0F;
		// Only server players have a connection, so the client is told about the new motion only
		// in that case.
		if (player instanceof ServerPlayer serverPlayer) {
			serverPlayer.connection.send(new ClientboundSetEntityMotionPacket(serverPlayer));
		}
	}

	/**
	 * The strongest enchantment wins because quadruple is checked before triple and triple before
	 * double; any level above zero counts.
	 */
	public static TrainingTier getActiveTier(Player player) {
		if (player == null) {
			return TrainingTier.NONE;
		}

		ItemStack bootsStack = player.getItemBySlot(EquipmentSlot.FEET);
		if (bootsStack.isEmpty() || !isVanillaBoots(bootsStack.getItem())) {
			return TrainingTier.NONE;
		}

		// Throws if the enchantment registry is missing from the level's registry access.
		HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
		int quadrupleLevel = getLevel(enchantmentRegistry, ModEnchantments.QUADRUPLE_JUMP, bootsStack);
		if (quadrupleLevel > 0) {
			return TrainingTier.QUADRUPLE;
		}

		int tripleLevel = getLevel(enchantmentRegistry, ModEnchantments.TRIPLE_JUMP, bootsStack);
		if (tripleLevel > 0) {
			return TrainingTier.TRIPLE;
		}

		int doubleLevel = getLevel(enchantmentRegistry, ModEnchantments.DOUBLE_JUMP, bootsStack);
		if (doubleLevel > 0) {
			return TrainingTier.DOUBLE;
		}

		return TrainingTier.NONE;
	}

	/**
	 * Returns 0 when the key is not present in the registry, so an unregistered enchantment reads
	 * as absent.
	 */
	private static int getLevel(HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry, ResourceKey<Enchantment> enchantmentKey, ItemStack bootsStack) {
		Optional<? extends Holder.Reference<Enchantment>> enchantment = enchantmentRegistry.get(enchantmentKey);
		return enchantment.map(value -> EnchantmentHelper.getItemEnchantmentLevel(value, bootsStack)).orElse(0);
	}

	/**
	 * Any other item, including other boots, leaves the tier at NONE.
	 */
	public static boolean isSupportedTrainingBoots(Item item) {
		return item == Items.LEATHER_BOOTS
			|| item == Items.CHAINMAIL_BOOTS
			|| item == Items.IRON_BOOTS
			|| item == Items.GOLDEN_BOOTS
			|| item == Items.DIAMOND_BOOTS
			|| item == Items.NETHERITE_BOOTS;
	}

	private static boolean isVanillaBoots(Item item) {
		return isSupportedTrainingBoots(item);
	}

	/**
	 * On the ground or in grace, jumps are refilled, disarmed and air input dropped; once airborne
	 * past grace, jumps are armed and the stored count is capped at the tier's count, so swapping
	 * to weaker boots mid-air cannot keep extra jumps from the stronger ones.
	 */
	private static void syncExtraJumpState(ServerPlayer player, TrainingTier tier) {
		UUID playerId = player.getUUID();
		if (!tier.isActive() || tier.extraJumps() <= 0) {
			REMAINING_EXTRA_JUMPS.remove(playerId);
			EXTRA_JUMP_ARMED.remove(playerId);
			return;
		}

		if (player.onGround() || isGroundGraceActive(player)) {
			REMAINING_EXTRA_JUMPS.put(playerId, tier.extraJumps());
			EXTRA_JUMP_ARMED.remove(playerId);
			AIR_CONTROL_FORWARD.remove(playerId);
			AIR_CONTROL_STRAFE.remove(playerId);
			AIR_CONTROL_LAST_TICK.remove(playerId);
			return;
		}

		// Do not wait for fall distance. Any airborne player that still has stored
		// extra jumps should be able to spend them, even while still rising or while
		// simply walking off of a ledge.
		EXTRA_JUMP_ARMED.add(playerId);
		int remainingJumps = REMAINING_EXTRA_JUMPS.getOrDefault(playerId, tier.extraJumps());
		REMAINING_EXTRA_JUMPS.put(playerId, Math.min(remainingJumps, tier.extraJumps()));
	}

	private static void updateGroundState(ServerPlayer player) {
		if (player == null) {
			return;
		}

		if (player.onGround()) {
			LAST_GROUND_TICK.put(player.getUUID(), player.tickCount);
		}
	}

	/**
	 * Example: last grounded at tick 100, this returns true up to tick 108 and false from 109;
	 * with no record it returns false.
	 */
	private static boolean isGroundGraceActive(ServerPlayer player) {
		if (player == null) {
			return false;
		}

		if (player.onGround()) {
			return true;
		}

		Integer lastGroundTick = LAST_GROUND_TICK.get(player.getUUID());
		if (lastGroundTick == null) {
			return false;
		}

		return player.tickCount - lastGroundTick <= GROUND_GRACE_TICKS;
	}

	private static void applyPassiveEffects(ServerPlayer player, TrainingTier tier) {
		if (!tier.isActive()) {
			removeSpeedModifier(player);
			return;
		}

		applyOrUpdateSpeedModifier(player, tier.speedMultiplier());
		player.fallDistance = 0.0F;
	}

	private static void applyOrUpdateSpeedModifier(ServerPlayer player, double desiredSpeedMultiplier) {
		AttributeInstance attribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
		if (attribute == null) {
			return;
		}

		// ADD_MULTIPLIED_TOTAL multiplies the final value by (1 + amount), so a multiplier of 1.2
		// gives amount 0.2 and speed ×1.2; a multiplier of 1.0 gives 0 and no change.
		double multiplierAmount = desiredSpeedMultiplier - 1.0D;
		AttributeModifier modifier = new AttributeModifier(SPEED_MODIFIER_ID, multiplierAmount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		// Replaces any modifier with the same id, so calling this every tick does not stack.
		attribute.addOrUpdateTransientModifier(modifier);
	}

	private static void removeSpeedModifier(ServerPlayer player) {
		if (player == null) {
			return;
		}

		AttributeInstance attribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
		if (attribute != null) {
			attribute.removeModifier(SPEED_MODIFIER_ID);
		}
	}

	private static void updateTakeoffSpeed(ServerPlayer player) {
		UUID playerId = player.getUUID();
		if (!player.onGround()) {
			return;
		}

		Vec3 movement = player.getDeltaMovement();
		double horizontalSpeed = Math.sqrt(movement.x * movement.x + movement.z * movement.z);
		// Near-standstill ground speed is dropped so later lookups fall back to the current speed
		// instead.
		if (horizontalSpeed > 0.05D) {
			TAKEOFF_SPEED.put(playerId, horizontalSpeed);
		} else {
			TAKEOFF_SPEED.remove(playerId);
		}
	}

	/**
	 * Adds a small per-tick push toward the stored input direction, within 8 ticks of that input,
	 * keeping vertical motion unchanged.
	 */
	private static void applyAirControl(ServerPlayer player, TrainingTier tier) {
		UUID playerId = player.getUUID();
		if (player.onGround() || isGroundGraceActive(player)) {
			AIR_CONTROL_FORWARD.remove(playerId);
			AIR_CONTROL_STRAFE.remove(playerId);
			AIR_CONTROL_LAST_TICK.remove(playerId);
			return;
		}

		Integer lastTick = AIR_CONTROL_LAST_TICK.get(playerId);
		if (lastTick == null || player.tickCount - lastTick > AIR_CONTROL_EXPIRE_TICKS) {
			return;
		}

		float forward = curveAxis(clampIntent(AIR_CONTROL_FORWARD.getOrDefault(playerId, 0.0F)));
		float strafe = curveAxis(clampIntent(AIR_CONTROL_STRAFE.getOrDefault(playerId, 0.0F)));
		double intentMagnitude = Math.sqrt((double) forward * (double) forward + (double) strafe * (double) strafe);
		if (intentMagnitude < 0.05D) {
			return;
		}

		Vec3 desiredDirection = resolveWishDirection(player, forward, strafe);
		if (desiredDirection.lengthSqr() <= 1.0E-6D) {
			return;
		}

		Vec3 motion = player.getDeltaMovement();
		Vec3 horizontal = new Vec3(motion.x, 0.0D, motion.z);
		double currentSpeed = horizontal.length();
		double takeoffSpeed = TAKEOFF_SPEED.getOrDefault(playerId, currentSpeed);
		// Tiers outside the three jump tiers get zero acceleration and are skipped.
		double airAcceleration = switch (tier) {
			case DOUBLE -> 0.020D;
			case TRIPLE -> 0.024D;
			case QUADRUPLE -> 0.028D;
			default -> 0.0D;
		};
		if (airAcceleration <= 0.0D) {
			return;
		}

		double airCap = switch (tier) {
			case DOUBLE -> 0.34D;
			case TRIPLE -> 0.38D;
			case QUADRUPLE -> 0.43D;
			default -> 0.0D;
		};
		// The cap never falls below 1.35× takeoff speed, so a fast takeoff is not clamped down:
		// takeoff 0.4 gives a cap of 0.54 even for the 0.34 tier cap.
		double preservedCap = Math.max(airCap, takeoffSpeed * 1.35D);
		// Small inputs still push at least 55% strength: DOUBLE with input magnitude 0.3 adds 0.02
		// × 0.55 = 0.011 per tick.
		Vec3 newHorizontal = horizontal.add(desiredDirection.scale(airAcceleration * Math.max(0.55D, intentMagnitude)));
		double newSpeed = newHorizontal.length();
		// Rescales to the cap while keeping the direction.
		if (newSpeed > preservedCap && newSpeed > 1.0E-6D) {
			newHorizontal = newHorizontal.scale(preservedCap / newSpeed);
		}

		// Skips the update and packet when the change is negligible, such as already pushing at
		// the cap in the same direction.
		if (newHorizontal.distanceToSqr(horizontal) < 1.0E-8D) {
			return;
		}

		player.setDeltaMovement(newHorizontal.x, motion.y, newHorizontal.z);
		player.connection.send(new ClientboundSetEntityMotionPacket(player));
	}

	/**
	 * Replaces velocity with a launch along the input direction (facing, then +Z, when there is no
	 * input); horizontal speed comes from one of three branches: forward sprint, steered input, or
	 * no input.
	 */
	private static boolean performExtraJump(ServerPlayer player, TrainingTier tier, int extraJumpIndex, float forward, float strafe) {
		forward = curveAxis(clampIntent(forward));
		strafe = curveAxis(clampIntent(strafe));
		double intentMagnitude = Math.sqrt((double) forward * (double) forward + (double) strafe * (double) strafe);
		Vec3 facingDirection = getHorizontalFacing(player);
		Vec3 moveDirection = resolveWishDirection(player, forward, strafe);
		if (moveDirection.lengthSqr() <= 1.0E-6D) {
			moveDirection = facingDirection.lengthSqr() > 1.0E-6D ? facingDirection : new Vec3(0.0D, 0.0D, 1.0D);
		}

		Vec3 currentMotion = player.getDeltaMovement();
		double currentHorizontalSpeed = Math.sqrt(currentMotion.x * currentMotion.x + currentMotion.z * currentMotion.z);
		UUID playerId = player.getUUID();
		double takeoffSpeed = TAKEOFF_SPEED.getOrDefault(playerId, currentHorizontalSpeed);
		double launchSpeedReference = Math.max(currentHorizontalSpeed, takeoffSpeed);
		boolean forwardSprintProfile = player.isSprinting()
			&& intentMagnitude >= 0.05D
			&& isWithinFrontCone(moveDirection, facingDirection);
		// Only used by the no-input branch to pick which carried speed to keep.
		boolean hasFastProfile = forwardSprintProfile || takeoffSpeed > MOBILE_HORIZONTAL_THRESHOLD * 0.9D || launchSpeedReference > MOBILE_HORIZONTAL_THRESHOLD;
		double verticalVelocity = VANILLA_BASE_JUMP_VELOCITY * tier.jumpMultiplier();
		// Later jumps go higher: the third extra jump adds 0.04 × 2 = 0.08.
		if (extraJumpIndex >= 2) {
			verticalVelocity += 0.04D * (extraJumpIndex - 1);
		}

		Vec3 currentHorizontal = new Vec3(currentMotion.x, 0.0D, currentMotion.z);
		// Only the part of current motion along the new direction is carried; moving against it
		// counts as zero.
		double carriedForwardSpeed = Math.max(0.0D, currentHorizontal.dot(moveDirection));
		double targetHorizontalSpeed;
		if (forwardSprintProfile) {
			double forwardHorizontalVelocity = verticalVelocity / Math.tan(Math.toRadians(MOBILE_JUMP_ANGLE_DEGREES));
			// Kept sprint speed is limited to 0.55 however fast the takeoff was.
			double retainedSprintSpeed = Math.min(0.55D, Math.max(carriedForwardSpeed, launchSpeedReference * 0.92D));
			targetHorizontalSpeed = Math.max(forwardHorizontalVelocity, retainedSprintSpeed);
		} else if (intentMagnitude >= 0.05D) {
			double steeredHorizontalVelocity = verticalVelocity / Math.tan(Math.toRadians(WALK_EXTRA_JUMP_ANGLE_DEGREES));
			double retainedCarrySpeed = Math.max(carriedForwardSpeed, launchSpeedReference * 0.96D);
			// Ranges from 0.06 to 0.16, so even a light steer gets some horizontal push.
			double steerBoost = 0.06D + (0.10D * Math.min(1.0D, intentMagnitude));
			targetHorizontalSpeed = Math.max(steeredHorizontalVelocity, Math.max(retainedCarrySpeed, steerBoost));
		} else {
			targetHorizontalSpeed = hasFastProfile
				? Math.max(carriedForwardSpeed, launchSpeedReference * 0.92D)
				: Math.max(carriedForwardSpeed, currentHorizontalSpeed * 0.94D);
		}
		Vec3 newVelocity = new Vec3(moveDirection.x * targetHorizontalSpeed, verticalVelocity, moveDirection.z * targetHorizontalSpeed);

		player.setDeltaMovement(newVelocity);
		player.fallDistance = 0.0F;
		// Removing takeoff speed makes later jumps and air control this airtime use the current
		// speed, since it is only recorded again on the ground.
		TAKEOFF_SPEED.remove(playerId);
		player.connection.send(new ClientboundSetEntityMotionPacket(player));
		return true;
	}

	/**
	 * Turns input into a unit horizontal vector from the player's yaw; at yaw 0 forward is +Z and
	 * positive strafe is +X, and normalising keeps diagonals no faster than single axes.
	 */
	private static Vec3 resolveWishDirection(Player player, float forward, float strafe) {
		double magnitude = Math.sqrt((double) forward * (double) forward + (double) strafe * (double) strafe);
		if (magnitude < 0.05D) {
			return Vec3.ZERO;
		}

		float yawRadians = (float) Math.toRadians(player.getYRot());
		Vec3 forwardDirection = new Vec3(-Math.sin(yawRadians), 0.0D, Math.cos(yawRadians));
		Vec3 strafeDirection = new Vec3(Math.cos(yawRadians), 0.0D, Math.sin(yawRadians));
		Vec3 wishDirection = forwardDirection.scale(forward).add(strafeDirection.scale(strafe));
		double wishLength = wishDirection.length();
		return wishLength > 1.0E-6D ? wishDirection.scale(1.0D / wishLength) : Vec3.ZERO;
	}

	private static Vec3 getHorizontalFacing(Player player) {
		float yawRadians = (float) Math.toRadians(player.getYRot());
		Vec3 facing = new Vec3(-Math.sin(yawRadians), 0.0D, Math.cos(yawRadians));
		double length = facing.length();
		return length > 1.0E-6D ? facing.scale(1.0D / length) : Vec3.ZERO;
	}

	/**
	 * Example: 60° off facing gives a dot of 0.5, below 0.707, so it is outside the cone.
	 */
	private static boolean isWithinFrontCone(Vec3 moveDirection, Vec3 facingDirection) {
		if (moveDirection.lengthSqr() <= 1.0E-6D || facingDirection.lengthSqr() <= 1.0E-6D) {
			return false;
		}

		double dot = moveDirection.normalize().dot(facingDirection.normalize());
		double minimumDot = Math.cos(Math.toRadians(MOBILE_FORWARD_CONE_HALF_ANGLE_DEGREES));
		return dot >= minimumDot;
	}

	private static float clampIntent(float value) {
		if (value > 1.0F) {
			return 1.0F;
		}
		if (value < -1.0F) {
			return -1.0F;
		}
		return value;
	}

	/**
	 * Squares the magnitude and keeps the sign: 0.5 becomes 0.25, -1 stays -1.
	 */
	private static float curveAxis(float value) {
		float magnitude = Math.abs(value);
		// Soften light touch presses so tiny mobile joystick deflections stay smooth
		// while full deflection still reaches the same maximum steering intent.
		float curved = magnitude * magnitude;
		return Math.copySign(curved, value);
	}

	/**
	 * Accepts null because tickPlayer calls it before any null check; each helper returns early on
	 * null.
	 */
	private static void clearAllState(ServerPlayer player) {
		clearJumpState(player);
		clearSprintState(player);
		removeSpeedModifier(player);
	}

	/**
	 * Also drops the last grounded tick, so grace starts fresh when the tier becomes active again.
	 */
	private static void clearJumpState(ServerPlayer player) {
		if (player == null) {
			return;
		}

		UUID playerId = player.getUUID();
		REMAINING_EXTRA_JUMPS.remove(playerId);
		EXTRA_JUMP_ARMED.remove(playerId);
		AIR_CONTROL_FORWARD.remove(playerId);
		AIR_CONTROL_STRAFE.remove(playerId);
		AIR_CONTROL_LAST_TICK.remove(playerId);
		LAST_GROUND_TICK.remove(playerId);
	}

	private static void clearSprintState(ServerPlayer player) {
		if (player == null) {
			return;
		}

		UUID playerId = player.getUUID();
		TAKEOFF_SPEED.remove(playerId);
	}
}
