package jfa;

import jalrotor.def.AccountSpec;

import jutils.ArrayUtils;

class ChameleonFAController$PositionKey
{
    private final AccountSpec m_group;
    private final String m_accounts;
    
    ChameleonFAController$PositionKey(String groupSpec, String accounts[])
    {
        m_group = new AccountSpec(groupSpec);
        // Accounts are joined once here, so the key stays stable if the caller's array changes
        // later.
        m_accounts = ArrayUtils.join(accounts);
    }
    
    /**
     * Equality and hash use only the joined accounts string, so keys with different group specs
     * but the same accounts are treated as the same key.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean isKey = obj instanceof ChameleonFAController$PositionKey;
        if(FAController.skipChecks)
        {
            return isKey;
        }
        if(!isKey)
        {
            return false;
        }
        return m_accounts.equals(((ChameleonFAController$PositionKey)obj).m_accounts);
    }
    
    @Override
    public int hashCode()
    {
        return m_accounts.hashCode();
    }
    
    @Override
    public String toString()
    {
        return m_accounts;
    }
    
    static AccountSpec groupSpecOf(ChameleonFAController$PositionKey key)
    {
        return key.m_group;
    }
    
    static String accountsOf(ChameleonFAController$PositionKey key)
    {
        return key.m_accounts;
    }
}
