package com.bellator.psc.data.workman;

/**
 * Kind of staff account: CFOOD for full-service dining staff, SNACK for fast-food staff.
 */
public enum AccountType {
    CFOOD,//正餐员工
    SNACK,//快餐员工
}
