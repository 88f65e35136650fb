"""Poverty-relief policies, project market and job market."""
from server import route, db, ok, fail, find, file_url

SIZE = 10


def _label(options, code):
    hits = [o["value"] for o in db[options] if o["code"] == str(code)]
    return hits[0] if hits else ""


def _cursor_page(rows, params):
    """The app pages by a cursor 'index' counting from 0; the answer's index is the next cursor,
    "-1" after the last page, "-2" when nothing matches."""
    if not rows:
        return [], "-2"
    index = int(params.get("index") or 0)
    part = rows[index * SIZE:(index + 1) * SIZE]
    return part, str(index + 1) if len(rows) > (index + 1) * SIZE else "-1"


def _one(collection, params):
    hits = find(collection, id=params["id"])
    return hits[0] if hits else None


@route("djfpdwgl/getFpzcList", auth=True)
def policies(req):
    rows, index = _cursor_page(db["fpzc"], req.params)
    return ok(index=index, list=[{"id": p["id"], "zcbt": p["zcbt"]} for p in rows])


@route("djfpdwgl/getFpzcDetail", auth=True)
def policy(req):
    p = _one("fpzc", req.params)
    if p is None:
        return fail(204, "政策不存在")
    urls = [dict(u, url=file_url(req, u["url"])) for u in p["urls"]]
    return ok(result=dict(p, urls=urls))


@route("helpxx/getAppHelpXmmc", auth=True)
def projects(req):
    q = req.params
    rows = [x for x in db["xmcs"]
            if (not q.get("xq") or x["xq"] == q["xq"]) and (not q.get("xmlx") or x["xmlx"] == q["xmlx"])
            and (not q.get("type") or x["type"] == q["type"]) and q.get("xmmc", "") in x["xmmc"]
            and q.get("xmlxr", "") in x["xmlxr"] and q.get("lxfs", "") in x["lxfs"]]
    rows, index = _cursor_page(rows, q)
    return ok(index=index, areaMap=db["market_areas"], xmlxMap=db["market_xmlx"],
              list=[{"id": x["id"], "xq": _label("market_areas", x["xq"]), "xmlx": _label("market_xmlx", x["xmlx"]),
                     "xmmc": x["xmmc"], "xmlxr": x["xmlxr"], "lxfs": x["lxfs"]} for x in rows])


@route("helpxx/getAppHelpXmDetail", auth=True)
def project(req):
    x = _one("xmcs", req.params)
    if x is None:
        return fail(204, "项目不存在")
    return ok(result=dict(x, xqName=_label("market_areas", x["xq"]), xmlxName=_label("market_xmlx", x["xmlx"])))


@route("helpxx/getAppHelpJygwcs", auth=True)
def jobs(req):
    q = req.params
    rows = [g for g in db["gwcs"] if (not q.get("xq") or g["xq"] == q["xq"]) and q.get("zpxq", "") in g["zpxq"]]
    rows, index = _cursor_page(rows, q)
    return ok(index=index, areaMap=db["market_areas"], list=[{"id": g["id"], "zpxq": g["zpxq"]} for g in rows])


@route("helpxx/getAppJygwcsDetail", auth=True)
def job(req):
    g = _one("gwcs", req.params)
    if g is None:
        return fail(204, "岗位不存在")
    return ok(result=dict(g, xq=_label("market_areas", g["xq"])))
