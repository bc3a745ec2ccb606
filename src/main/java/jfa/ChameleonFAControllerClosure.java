package jfa;

import jfix.AllocationRequest;
import jfix.FixMessage;

import jutils.ArrayUtils;

class ChameleonFAControllerClosure extends ChameleonFAController.ChamRequestor<String, ChameleonFAController.GroupRequestResult>
{
    final ChameleonFAController this$0;
    
    ChameleonFAControllerClosure(ChameleonFAController controller)
    {
        super(controller);
        this$0 = controller;
    }
    
    @Override
    ChameleonFAController.GroupRequestResult buildResult(FixMessage response)
    {
        return new ChameleonFAController.GroupRequestResult(response);
    }
    
    @Override
    AllocationRequest buildRequest(String account)
    {
        // The account doubles as the log message, so when checks are skipped the account itself is
        // logged and no request is built.
        String errMsg = account;
        if(!FAController.skipChecks)
        {
            if(!ArrayUtils.isEmpty(errMsg))
            {
                return new AllocationRequest(account);
            }
            // An empty account is replaced by a fixed message before logging, and null is returned
            // so no request goes out.
            errMsg = "User Name is not provided for Chameleon Allocation Request";
        }
        ArrayUtils.logError(errMsg, true);
        return null;
    }
}
