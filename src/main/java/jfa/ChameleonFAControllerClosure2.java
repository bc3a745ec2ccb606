package jfa;

import java.util.List;

import jfix.AllocationRequest;
import jfix.FixMessage;

import jutils.ArrayUtils;

class ChameleonFAControllerClosure2 extends ChameleonFAController.ChamRequestor<List<String>, ChameleonFAController.AccountRequestResult>
{
    final ChameleonFAController this$0;
    
    ChameleonFAControllerClosure2(ChameleonFAController controller)
    {
        super(controller);
        this$0 = controller;
    }
    
    @Override
    ChameleonFAController.AccountRequestResult buildResult(FixMessage response)
    {
        return new ChameleonFAController.AccountRequestResult(response);
    }
    
    @Override
    AllocationRequest buildRequest(List<String> req)
    {
        // The list holds the user name at index 0 and a second value at index 1; a list shorter
        // than two fails when the request is built.
        String userName = req.get(0);
        if(!FAController.skipChecks)
        {
            if(!ArrayUtils.isEmpty(userName))
            {
                return new AllocationRequest(req.get(0), req.get(1));
            }
            userName = "User Name is not provided for Chameleon Allocation Request";
        }
        // Without a request, the user name or the fixed message is logged and null is returned.
        ArrayUtils.logError(userName, true);
        return null;
    }
}
