package app.core;

class ApprovalActionClickListener implements CommandBar.CommandListener {

    final LogoutApprovalListFragment fragment;


    ApprovalActionClickListener(LogoutApprovalListFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onCommand(CommandBarItem item){

        // Action 1 is the logout item shown on approval. Any other action cancels.
        if (item.getAction() == 1) {
            ((LogoutPresenter) fragment.presenter).approve();
        }
        else {
            ((LogoutPresenter) fragment.presenter).cancel();
        }
    }
}
