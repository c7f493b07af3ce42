/*
 * Maps a type and a processing state to string and drawable resource IDs. Type 0 uses the detailed
 * working-state texts, and type 1 uses the processing-state texts and icon. For any other type the
 * text lookup returns 0, and the icon lookup returns 0 unless the type is 1. Inside the nested
 * maps an unknown state falls back to workingstate_default for texts, and pending-release for
 * state 2 is the only icon.
 */
package app.core;

import kam.android.ids.R;
public class WorkingStateResources {
    public static int getWorkingStateTextResId(int type, int processingState) {
        int resID = 0;

        switch (type) {
            case 0:
                // Type 0 passes processingState into the working-state map, whose codes run 0 to 6
                // rather than 0 to 3.
                resID = WorkingStateDetailResources.getWorkingStateDetailTextResId(processingState);
                break;
            case 1:
                resID = ProcessingStateResources.getProcessingStateTextResId(processingState);
                break;
            // An unknown type leaves resID at 0, which neither nested text map returns, so 0 marks
            // an unsupported type.
            default:
                break;
        }

        return resID;
    }

    public static int getWorkingStateIconResId(int type, int processingState) {
        int resID = 0;

        // Only type 1 has an icon. Type 0 and every other type give 0.
        switch (type) {
            case 1:
                resID = ProcessingStateResources.getProcessingStateIconResId(processingState);
                break;
        }

        return resID;
    }

    /**
     * An object that provides resources related to the container processing state.
     */
    static class ProcessingStateResources {
        /**
         * Returns the drawable resource ID for the container processing state.
         *
         * @param processingState the processing state.
         * @return The drawable resource ID.
         */
        public static int getProcessingStateIconResId(int processingState) {
            int resID = 0;

            // Example: state 2 gives the pending-release icon, while states 0, 1 and 3 give 0.
            switch (processingState) {
                case 2:
                    resID = R.drawable.ic_terminal_status_pending_release;
                    break;
                default:
                    break;
            }

            return resID;
        }

        /**
         * Returns the string resource ID for the container processing state.
         *
         * @param processingState the processing state.
         * @return The string resource ID.
         */
        public static int getProcessingStateTextResId(int processingState) {
            int resID = 0;

            switch (processingState) {
                case 0:
                    resID = R.string.workingstate_unprocessed;
                    break;
                case 1:
                    resID = R.string.workingstate_in_process;
                    break;
                // States 2 and 3 share the complete text, so only the state 2 icon tells them
                // apart.
                case 2:
                case 3:
                    resID = R.string.workingstate_complete;
                    break;
                default:
                    resID = R.string.workingstate_default;
                    break;
            }

            return resID;
        }
    }

    static class WorkingStateDetailResources {
        public static int getWorkingStateDetailTextResId(int workingState) {
            int resID = 0;

            // Here states 2 and 3 have their own texts and complete is state 6. For example, state
            // 2 reads as complete for type 1 but as in process, next attempt for type 0.
            switch (workingState) {
                case 0:
                    resID = R.string.workingstate_unprocessed;
                    break;
                case 1:
                    resID = R.string.workingstate_in_process;
                    break;
                case 2:
                    resID = R.string.workingstate_in_process_next_attempt;
                    break;
                case 3:
                    resID = R.string.workingstate_blocked_in_process;
                    break;
                case 4:
                    resID = R.string.workingstate_processed_incomplete;
                    break;
                case 5:
                    resID = R.string.workingstate_blocked_cancelled;
                    break;
                case 6:
                    resID = R.string.workingstate_complete;
                    break;
                default:
                    resID = R.string.workingstate_default;
                    break;
            }

            return resID;
        }
    }

    /** The scanned rows' name for the working-state icon. */
    public static int getIconId(int type, int processingState) {
        // Same result as getWorkingStateIconResId for the same arguments.
        return getWorkingStateIconResId(type, processingState);
    }
}
