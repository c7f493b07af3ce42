/*
 * Mapping function that writes a fixed "scope" and the loader's type into each task's extras.
 */
package app.core;

class TaskParamsMapper implements Func1<HintTask, HintTask>
{
    final PackageItemsLoader params;

    TaskParamsMapper(PackageItemsLoader params)
    {
        this.params = params;
    }

    @Override
    public HintTask call(HintTask input)
    {
        return applyParams(input);
    }

    public HintTask applyParams(HintTask input)
    {
        // Changes the input's extras in place and returns the same instance.
        input.getExtras().putInt("scope", 1);
        input.getExtras().putInt("itemType", params.type);
        return input;
    }
}
