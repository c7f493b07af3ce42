package app.core;

import app.core.swapbody.Address;

public class SwapBodyValidator2 implements CheckRecordStore
{
    @Override
    public ValidationResult findByCode(String code)
    {
        // Codes of up to 50 characters give status 0 and longer ones give 2. A null code throws.
        int status = code.length() <= 50 ? 0 : 2;
        return new ValidationResult(status, null);
    }

    @Override
    public ValidationResult findByCode(String code, boolean allowVanity)
    {
        // The code itself is not checked; the flag alone decides, giving 0 when true and 5
        // otherwise.
        return new ValidationResult(allowVanity ? 0 : 5, null);
    }

    @Override
    public ValidationResult findByItem(Address details)
    {
        // Every field where StringUtils.isEmpty returns true sets result 1 and error 4 on that field. All four
        // are checked, so several errors can be reported together.
        int result = 0;
        ValidationResult.ValidationFlags fragments = new ValidationResult.ValidationFlags();

        if (StringUtils.isEmpty(details.getPlate()))
        {
            result = 1;
            fragments.plateError = 4;
        }
        if (StringUtils.isEmpty(details.getSecondaryPlate()))
        {
            result = 1;
            fragments.secondaryPlateError = 4;
        }
        if (StringUtils.isEmpty(details.getTrailerPlate()))
        {
            result = 1;
            fragments.trailerError = 4;
        }
        if (StringUtils.isEmpty(details.getCity()))
        {
            result = 1;
            fragments.countryError = 4;
        }
        return new ValidationResult(result, fragments);
    }

    /**
     * Returns the same 50 as the length limit in findByCode.
     */
    @Override
    public int getTotal()
    {
        return 50;
    }

    @Override
    public int getCount()
    {
        return 7;
    }

    @Override
    public int getIndex()
    {
        return 7;
    }
}
