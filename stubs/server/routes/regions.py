"""The county / town / village lists of the pickers (SearchXZCResultDialog 1-3,
ChooseYearDialog3), from the administrative tree in seed/regions.json (collection "xzqh": code, value,
parent code, level 1 county / 2 town / 3 village)."""
from server import route, find, ok


def children(parent):
    """The {code, value} rows under a parent code ("" gives the counties), in code order."""
    rows = sorted(find("xzqh", parent=parent), key=lambda r: r["code"])
    return [{"code": r["code"], "value": r["value"]} for r in rows]


@route("user/getXian", auth=True)
def get_xian(req):
    return ok(xian=children(""))


@route("user/getZhen", auth=True)
def get_zhen(req):
    return ok(zhen=children(req.params["code"]))


@route("user/getCun", auth=True)
def get_cun(req):
    return ok(cun=children(req.params["code"]))


@route("djfpdwgl/getArea", auth=True)
def get_area(req):
    # with no code, the counties (获取所有的区县); with one, the places under it
    return ok(areaMap=children(req.params.get("code", "")))
