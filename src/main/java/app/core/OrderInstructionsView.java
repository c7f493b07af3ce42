package app.core;

import java.util.List;

/**
 * This is the view that shows the loaded order instructions.
 */
public interface OrderInstructionsView extends ScanView2 {
    /**
     * Shows the instructions to the user.
     *
     * @param instructions the list of instructions to show
     */
    void showInstructions(List<Instruction> instructions);
}
