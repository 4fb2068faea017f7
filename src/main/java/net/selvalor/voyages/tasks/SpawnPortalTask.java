/*
 * Builds a voyage portal in steps, one step per scheduled run. The first run places all twelve
 * frame blocks. The next nine runs each place one end portal block of the 3x3 centre, with sound
 * and particles. The run after that starts UpdatePortalTask for the same voyage every 20 ticks,
 * plays a final sound and burst, and cancels this task. So the whole build takes eleven runs.
 */
package net.selvalor.voyages.tasks;

import net.selvalor.voyages.VoyagePlugin;
import net.selvalor.voyages.struct.voyage.Voyage;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.xenondevs.particle.ParticleBuilder;
import xyz.xenondevs.particle.ParticleEffect;

public class SpawnPortalTask extends BukkitRunnable {

    private final Location location;
    private final Voyage voyage;
    /**
     * The two flags are the only state run checks to pick the step: frames first, then portal
     * blocks, then the hand-off.
     */
    private boolean finishedPlacingEndPortal;
    private boolean finishedPlacingEndPortalFrame;

    private final ParticleBuilder particleBuilder, finalParticleBuilder;

    // x and z offsets of the next portal block, each from -1 to 1
    private int xOffset, zOffset;

    public SpawnPortalTask(Location location, Voyage voyage) {
        this.location = location;
        this.voyage = voyage;
        finishedPlacingEndPortal = false;
        finishedPlacingEndPortalFrame = false;
        xOffset = -1;
        zOffset = -1;
        particleBuilder = new ParticleBuilder(ParticleEffect.SPELL_WITCH);
        finalParticleBuilder = new ParticleBuilder(ParticleEffect.FIREWORKS_SPARK);
    }

    @Override
    public void run() {

        // This is checked first so that, once both flags are set, the hand-off happens on the next
        // run and nothing else gets placed.
        if (finishedPlacingEndPortal && finishedPlacingEndPortalFrame) {
            UpdatePortalTask updatePortalTask = new UpdatePortalTask(voyage);
            updatePortalTask.runTaskTimer(VoyagePlugin.getInstance(), 0, 20);
            location.getWorld().playSound(location, Sound.PORTAL_TRAVEL, .5f, .5f);
            // The burst is shown half a block into the centre block and one block above it, on a
            // clone so the stored location stays unchanged.
            finalParticleBuilder.setAmount(100).setSpeed(.1f).setLocation(location.clone().add(.5,1,.5)).display();
            cancel();
            return;
        }

        if (!finishedPlacingEndPortalFrame) {
            placeEndPortalFrames();
            return;
        }

        placeEndPortalBlock();

    }

    /**
     * Fills the 3x3 area row by row: xOffset sweeps -1 to 1, then zOffset moves on. The order is
     * (-1,-1), (0,-1), (1,-1), (-1,0) and so on to (1,1), which sets the done flag.
     */
    public void placeEndPortalBlock() {

        Location blockSpawnLocation = new Location(location.getWorld(), location.getBlockX() + xOffset, location.getBlockY(), location.getBlockZ() + zOffset);

        blockSpawnLocation.getBlock().setType(Material.ENDER_PORTAL);
        location.getWorld().playSound(blockSpawnLocation, Sound.ENDERMAN_TELEPORT, 1f, 1f);
        // add changes blockSpawnLocation itself, so it is called last, after the block type and
        // sound have used the unshifted position.
        particleBuilder.setAmount(100).setSpeed(.1f).setLocation(blockSpawnLocation.add(.5,1,.5)).display();

        if (xOffset == 1 && zOffset == 1) {
            finishedPlacingEndPortal = true;
        }

        // After (1,1) the offsets move on to (-1,2), but run never places another block, because
        // both flags are set by then.
        if (xOffset == 1) {
            zOffset++;
            xOffset = -1;
            return;
        }

        xOffset++;
    }

    /**
     Places the end portal frames around the 3x3 portal area, leaving the corners empty.
     */
    public void placeEndPortalFrames() {
        createSquareWithoutCorners();
        finishedPlacingEndPortalFrame = true;
    }

    /**
     * Each side of the 5x5 ring around the centre gets three blocks at offset ±2, with the other
     * axis at -1, 0 and 1, for twelve in all. The corners at (±2, ±2) are skipped. Unlike the
     * portal blocks, these use the exact coordinates rather than the block ones.
     */
    public void createSquareWithoutCorners() {

        new Location(location.getWorld(), location.getX() + 2, location.getY(), location.getZ() + 1).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX() + 2, location.getY(), location.getZ()).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX() + 2, location.getY(), location.getZ() - 1).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX() - 2, location.getY(), location.getZ() + 1).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX() - 2, location.getY(), location.getZ()).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX() - 2, location.getY(), location.getZ() - 1).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX() + 1, location.getY(), location.getZ() + 2).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX(), location.getY(), location.getZ() + 2).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX() - 1, location.getY(), location.getZ() + 2).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX() + 1, location.getY(), location.getZ() - 2).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX(), location.getY(), location.getZ() - 2).getBlock().setType(Material.ENDER_PORTAL_FRAME);
        new Location(location.getWorld(), location.getX() - 1, location.getY(), location.getZ() - 2).getBlock().setType(Material.ENDER_PORTAL_FRAME);
    }
}
