package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A container's release answer (status and instruction), as the container detail screen shows
 * it, survives being stored and read back through the container repository.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerStatusStoreTest {

    @Test
    public void releaseStatusAndInstructionAreReadBackAsStored() {
        ContainerRepository repository = new ContainerRepository();
        // Keyed by the container id, as the order import creates a container's status.
        Journey stored = repository.saveLocation(new Journey()
                .setDepartureTime(7L)
                .setDistance(7L)
                .setPassengers(1)
                .setStatus("2")
                .setInstruction("Call the depot before unloading"));

        Journey loaded = repository.findLocation(7L);

        assertEquals(Integer.valueOf(1), loaded.getPassengers());
        assertEquals("2", loaded.getStatus());
        assertEquals("Call the depot before unloading", loaded.getInstruction());
    }

    @Test
    public void aStatusTheOrderAttachmentCreatedIsUpdatedInItsOwnRow() {
        // Keyed by the container id and stamped with the time it was created.
        new StopOrderManager().getOrCreateContainerStatus(8L);
        ContainerRepository repository = new ContainerRepository();

        repository.saveLocation(repository.findLocation(8L).setPassengers(1));

        assertEquals(Integer.valueOf(1), repository.findLocation(8L).getPassengers());
    }
}
